/*
 * Follows one order from its details screen through the improvement plan: report, consolidation,
 * micro-lesson, practice paper and evaluation, all run against the replacement server. Every test
 * starts a fresh server, signs in student1, then opens DiagnosisDetailsActivity directly with an
 * order id, as the orders tab would. From there it moves between screens with tap and back, which
 * run the host for 100 ms and return whichever activity is then in front. To force server
 * refusals, tests change an order's JSON (its state, wrongs or exercises) through order(), before
 * or after a screen has loaded. Results are checked on screen, through toasts, and in the server's
 * data.
 */
package com.selvonia.clearn.app.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.PieChart;
import com.selvonia.clearn.app.student.Host;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.TestServer;
import com.selvonia.clearn.app.student.entity.KnowledgeDotInfo;
import com.selvonia.clearn.app.student.net.DateUtils;
import com.selvonia.clearn.app.student.net.PrefsHelper;
import com.selvonia.clearn.app.student.view.RatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import stubs.server.ApiServer;

/** Following an order from the orders tab: details, improvement plan, report, consolidation, micro-lesson, practice, evaluation. */
@RunWith(RobolectricTestRunner.class)
public class FollowOrderJobsTest {

    /**
     * Created in setUp and stopped in tearDown, so each test starts from the seed data file.
     */
    private ApiServer server;
    private final Host host = new Host();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn(server, "student1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens an order's details as the orders tab does and waits for the answer. */
    private DiagnosisDetailsActivity details(String id) throws Exception {
        // Waits for either the loaded order or a toast, so an unknown id ends on the error toast
        // instead of timing out. The 50 ms that follow let the screen apply the answer.
        DiagnosisDetailsActivity a = host.start(new Intent(app, DiagnosisDetailsActivity.class).putExtra("diagnosisId", id));
        TestServer.await(() -> a.diagnosisInfo != null || ShadowToast.getTextOfLatestToast() != null);
        host.run(50);
        return a;
    }

    /**
     * Returns the activity in front once its start has run, which is how the tests tell where a
     * tap led.
     */
    private Activity tap(int id) throws Exception {
        host.front().findViewById(id).performClick();
        return host.run(100);
    }

    private Activity back() throws Exception {
        host.front().onBackPressed();
        return host.run(100);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JSONObject order(String id) {
        return server.find("orders", "id", id);
    }

    /**
     * The screens use both framework and support-library AlertDialogs, so the latest dialog is
     * cast to whichever kind it is. Idling afterwards runs work the button's handler posted, such
     * as starting the next activity.
     */
    private void clickDialog(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.app.AlertDialog) ((android.app.AlertDialog) d).getButton(which).performClick();
        else ((android.support.v7.app.AlertDialog) d).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reports an active Wi-Fi connection. Before this call, the mentor call and the micro-lesson
     * take the non-Wi-Fi path, which asks for a go-ahead first.
     */
    private void wifi() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Builds the two-line suffix the details screen puts under a label, the day as MM-dd and then
     * the time as HH:mm, from the order's millisecond field.
     */
    private String stamp(String id, String time) {
        Date d = new Date(order(id).getLongValue(time));
        return "\n" + DateUtils.formatDate(d, "MM-dd") + "\n" + DateUtils.formatDate(d, "HH:mm");
    }

    /**
     * Reads private fields of the chart data by reflection. The field must be declared on the
     * object's own runtime class, because getDeclaredField does not search superclasses.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void detailsShowTheAnsweredOrderAndConfirmingItFinishesIt() throws Exception {
        DiagnosisDetailsActivity a = details("D4");
        assertEquals("D4", text(a, R.id.diagnosis_id_value));
        assertEquals("数学错题梳理", text(a, R.id.diagnosis_name_value));
        assertEquals("13800000001", text(a, R.id.diagnosis_contact_value));
        assertEquals("二次函数", text(a, R.id.diagnosis_demand_value));
        assertEquals(DateUtils.formatDate(new Date(order("D4").getLongValue("expectTime")), "yyyy-MM-dd HH:mm"), text(a, R.id.diagnosis_datetime_value));
        assertEquals("名师诊断已完成，确定订单后将完成协议支付!", text(a, R.id.diagnosis_suggest_value));
        assertEquals("张老师", text(a, R.id.teacher_info_name));
        assertEquals("数学教师", text(a, R.id.teacher_subject));
        assertEquals("北京市海淀区", text(a, R.id.teacher_info_location));
        assertEquals(View.VISIBLE, a.findViewById(R.id.diagnosis_teacher).getVisibility());
        assertEquals("发布" + stamp("D4", "creationTime"), text(a, R.id.done_time));
        assertEquals("处理" + stamp("D4", "solveTime"), text(a, R.id.buy_time));
        assertEquals(View.VISIBLE, a.findViewById(R.id.buy_time).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.create_time).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.diagnosis_plan).getVisibility());
        GridView photos = a.findViewById(R.id.diagnosis_photo_upload_gridView);
        assertEquals(2, photos.getAdapter().getCount());
        // Tapping the second photo opens the full-screen image fragment at index 1.
        photos.getChildAt(1).performClick();
        host.run(50);
        assertEquals(View.VISIBLE, a.findViewById(R.id.diagnosis_details_layout_show_img_cover).getVisibility());
        assertEquals(1, a.getFragmentManager().findFragmentById(R.id.diagnosis_details_layout_show_img_cover).getArguments().getInt("index"));
        // While the cover is showing, back closes it and the details screen stays open.
        a.onBackPressed();
        assertEquals(View.GONE, a.findViewById(R.id.diagnosis_details_layout_show_img_cover).getVisibility());

        assertEquals("确认订单", text(a, R.id.main_nav_button));
        tap(R.id.main_nav_button);
        // Confirming sets the order's state to 5 on both the server and the screen, hides the
        // button and sets RESULT_OK for the caller.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        TestServer.await(() -> a.findViewById(R.id.main_nav_button).getVisibility() == View.GONE);
        assertEquals(5, order("D4").getIntValue("state"));
        assertEquals(5, a.diagnosisInfo.getState());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void anUnknownOrderOrARefusedConfirmationShowsTheServersMessage() throws Exception {
        // D99 is not in the server data, so the server's message is shown and no details are
        // filled in.
        DiagnosisDetailsActivity a = details("D99");
        TestServer.await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(a.diagnosisInfo);
        assertEquals(View.GONE, a.findViewById(R.id.diagnosis_teacher).getVisibility());

        DiagnosisDetailsActivity b = details("D4");
        // The state is changed after the screen has loaded as 4, so the screen still offers to
        // confirm while the server refuses. The screen then keeps state 4.
        order("D4").put("state", 7);
        tap(R.id.main_nav_button);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        TestServer.await(() -> "订单当前状态不能确认".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, b.diagnosisInfo.getState());
        assertEquals(View.VISIBLE, b.findViewById(R.id.main_nav_button).getVisibility());
    }

    @Test
    public void thePlanOpensReportConsolidationPractiseAndTheMentorCall() throws Exception {
        details("D4");
        assertTrue(tap(R.id.diagnosis_plan) instanceof ImproveActivity);
        assertEquals(View.GONE, host.front().findViewById(R.id.main_nav_button).getVisibility());
        assertTrue(tap(R.id.improve_report) instanceof ReportActivity);
        assertEquals("D4", host.front().getIntent().getStringExtra("id"));
        assertTrue(back() instanceof ImproveActivity);
        assertTrue(tap(R.id.improve_consolidate) instanceof ConsolidateActivity);
        assertTrue(back() instanceof ImproveActivity);
        assertTrue(tap(R.id.improve_practise) instanceof PractiseActivity);
        assertTrue(back() instanceof ImproveActivity);
        // on mobile data the call waits for the user's go-ahead; on Wi-Fi it opens at once
        assertTrue(tap(R.id.improve_mentor) instanceof ImproveActivity);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.run(100) instanceof VoiceCallActivity);
        assertTrue(back() instanceof ImproveActivity);
        wifi();
        assertTrue(tap(R.id.improve_mentor) instanceof VoiceCallActivity);
    }

    @Test
    public void theReportShowsTheMistakePieAndTheKnowledgeList() throws Exception {
        // D6 has one high and one low mistake, so the pie has only those two slices, each worth 1.
        // The middle band, at 0, is left out.
        details("D6");
        tap(R.id.diagnosis_plan);
        ReportActivity r = (ReportActivity) tap(R.id.improve_report);
        TestServer.await(() -> r.report != null);
        assertEquals("高档题1道", text(r, R.id.highTextView));
        assertEquals("中档题0道", text(r, R.id.middleTextView));
        assertEquals("低档题1道", text(r, R.id.lowTextView));
        Object data = ((PieChart) ((ViewGroup) r.findViewById(R.id.piechartLayout)).getChildAt(0)).getData();
        assertEquals("[高档题, 低档题]", field(data, "xVals").toString());
        List<?> entries = (List<?>) field(field(data, "dataSet"), "entries");
        assertEquals(1f, (float) field(entries.get(0), "val"), 0);
        assertEquals(1f, (float) field(entries.get(1), "val"), 0);
        ListView knowledge = r.findViewById(R.id.knowledgeListView);
        assertEquals(1, knowledge.getAdapter().getCount());
        KnowledgeDotInfo k1 = (KnowledgeDotInfo) knowledge.getAdapter().getItem(0);
        assertEquals("一元二次方程2", k1.getKnowledgeName() + k1.getMistakeCount());
    }

    @Test
    public void consolidationStepsThroughTheWrongQuestionsAndOpensTheMicroLesson() throws Exception {
        details("D4");
        tap(R.id.diagnosis_plan);
        ConsolidateActivity c = (ConsolidateActivity) tap(R.id.improve_consolidate);
        // Consolidation steps through three wrong questions. Each has its own difficulty stars and
        // knowledge point, and only some have a micro-lesson.
        TestServer.await(() -> c.questions != null);
        assertEquals("1/3", text(c, R.id.progress));
        assertEquals(4, ((RatingBar) c.findViewById(R.id.rating_bar)).getStar());
        assertEquals("一元二次方程", text(c, R.id.knowledge));
        assertEquals(View.VISIBLE, c.findViewById(R.id.weike_layout).getVisibility());
        tap(R.id.pre_button);
        assertEquals("已经是第一道题了", ShadowToast.getTextOfLatestToast());
        tap(R.id.next_button);
        assertEquals("2/3", text(c, R.id.progress));
        assertEquals(3, ((RatingBar) c.findViewById(R.id.rating_bar)).getStar());
        assertEquals("二次函数图像", text(c, R.id.knowledge));
        assertEquals(View.GONE, c.findViewById(R.id.weike_layout).getVisibility());
        tap(R.id.next_button);
        // Starting from 2/3, the first next reaches 3/3 and the second shows the last-question
        // toast without moving.
        tap(R.id.next_button);
        assertEquals("3/3", text(c, R.id.progress));
        assertEquals("已经是最后一道题了", ShadowToast.getTextOfLatestToast());
        tap(R.id.pre_button);
        tap(R.id.pre_button);
        assertEquals("1/3", text(c, R.id.progress));
        tap(R.id.image);
        assertEquals(View.VISIBLE, c.findViewById(R.id.image_layout).getVisibility());
        List<?> shown = c.getFragmentManager().findFragmentById(R.id.image_layout).getArguments().getParcelableArrayList("list");
        // The image fragment receives the question's single picture as an address on the server.
        assertEquals("[" + server.base() + "/upload/question/q1.png]", shown.toString());
        assertTrue(back() == c && c.findViewById(R.id.image_layout).getVisibility() == View.GONE);

        // off Wi-Fi the lesson waits for the go-ahead; the page's own close button stops it
        tap(R.id.weike);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        WeikeActivity w = (WeikeActivity) host.run(100);
        String url = server.base() + "/page/weike/w1?fullscreen=true";
        assertEquals(url, shadowOf(w.mWebView).getLastLoadedUrl());
        // Fetches the page from the server directly, to check that the lesson address serves the
        // lesson.
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("配方法解一元二次方程"));
        ((WeikeJsInterface) shadowOf(w.mWebView).getJavascriptInterface("player")).close();
        assertTrue(host.run(100) == c && w.isFinishing());
        assertEquals("javascript:whiteboard.stopPlay()", shadowOf(w.mWebView).getLastLoadedUrl());
        // with the Wi-Fi warning off it opens at once; back stops it too
        PrefsHelper.putSetting(app, "app.common.wifi", false);
        WeikeActivity w2 = (WeikeActivity) tap(R.id.weike);
        assertTrue(back() == c);
        assertEquals("javascript:whiteboard.stopPlay()", shadowOf(w2.mWebView).getLastLoadedUrl());
    }

    @Test
    public void practiseLoadsTheExercisesAndExportsThePaperAddress() throws Exception {
        details("D4");
        tap(R.id.diagnosis_plan);
        PractiseActivity p = (PractiseActivity) tap(R.id.improve_practise);
        TestServer.await(() -> shadowOf(p.mWebView).getLastLoadedUrl() != null);
        // The paper address lists each exercise id of D4 in turn, followed by the display flags.
        String url = server.base() + "/page/paper?id=e1&id=e2&withAnswer=true&withDifficulty=true&withKnowledge=true&withAnalysis=true";
        assertEquals(url, shadowOf(p.mWebView).getLastLoadedUrl());
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("解方程 x²-5x+6=0"));
        // Reports the page fully loaded, which is what makes the export button appear.
        shadowOf(p.mWebView).getWebChromeClient().onProgressChanged(p.mWebView, 100);
        assertEquals("导出试卷", text(p, R.id.main_nav_button));
        tap(R.id.main_nav_button);
        // Export asks the server first. The server records exportTime, and the dialog that follows
        // ends with the paper address.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) d.findViewById(android.R.id.message)).getText().toString().endsWith("\n" + url));
        assertTrue(order("D4").containsKey("exportTime"));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制网址到剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void planScreensShowTheServersRefusalsWhenThereIsNothingYet() throws Exception {
        // Removing the wrongs and emptying the exercises makes each plan screen receive a refusal
        // from the server instead of data.
        order("D4").remove("wrongs");
        order("D4").put("exercises", new JSONArray());
        details("D4");
        tap(R.id.diagnosis_plan);
        ReportActivity r = (ReportActivity) tap(R.id.improve_report);
        TestServer.await(() -> "诊断报告尚未生成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ViewGroup) r.findViewById(R.id.piechartLayout)).getChildCount());
        back();
        tap(R.id.improve_consolidate);
        TestServer.await(() -> "获取错题信息出错或者错题不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After its error toast, the consolidation screen closes and the plan screen is back in
        // front.
        assertTrue(host.run(100) instanceof ImproveActivity);
        PractiseActivity p = (PractiseActivity) tap(R.id.improve_practise);
        TestServer.await(() -> shadowOf(p.mWebView).getLastLoadedUrl() != null);
        shadowOf(p.mWebView).getWebChromeClient().onProgressChanged(p.mWebView, 100);
        tap(R.id.main_nav_button);
        TestServer.await(() -> "暂无可导出的练习题".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
    }

    /**
     * Lifts a touch at the middle of the chosen star, assuming five equal stars across the bar.
     * For example, with a width of 500 and 4 stars, x = 500 × 3.5 / 5 = 350, which falls in the
     * fourth fifth (300–400).
     */
    private static void rate(Activity a, int id, int stars) {
        RatingBar bar = a.findViewById(id);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() * (stars - 0.5f) / 5, 1, 0));
    }

    /**
     * Reads the toast straight after the tap, which holds for the form's own checks because they
     * run before anything is sent.
     */
    private void commit(String toast) throws Exception {
        tap(R.id.diagnosis_evaluate_commit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewReviewNeedsEveryRatingAndATextAndIsSent() throws Exception {
        details("D5");
        ImproveActivity i = (ImproveActivity) tap(R.id.diagnosis_plan);
        assertEquals("评价", text(i, R.id.main_nav_button));
        DiagnosisEvaluateActivity e = (DiagnosisEvaluateActivity) tap(R.id.main_nav_button);
        host.run(300);
        // The form checks the overall rating, the three partial ratings and then the text, in that
        // order, and names the first one missing.
        commit("请给整体评价评星");
        rate(e, R.id.diagnosis_evaluate_stars, 5);
        commit("请给相应速度评星");
        rate(e, R.id.diagnosis_evaluate_stars1, 4);
        commit("请给微课质量评星");
        rate(e, R.id.diagnosis_evaluate_stars2, 3);
        commit("请给提分效果评星");
        rate(e, R.id.diagnosis_evaluate_stars3, 5);
        commit("请填写评价内容");
        ((EditText) e.findViewById(R.id.diagnosis_evaluate_content)).setText("讲得很细");
        // a refused submission leaves the button usable, and the same content can be sent again
        order("D5").put("state", 4);
        tap(R.id.diagnosis_evaluate_commit);
        TestServer.await(() -> "订单确认完成后才能评价".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(e.mCommitButton.isClickable());
        order("D5").put("state", 5);
        tap(R.id.diagnosis_evaluate_commit);
        TestServer.await(e::isFinishing);
        assertTrue(host.run(100) == i);
        JSONObject review = server.obj("reviews").getJSONObject("R5");
        // The server holds stars 5, 4, 3 and 5, the text, and the teacher's id 2002.
        assertEquals("5435讲得很细2002", "" + review.get("stars") + review.get("stars1") + review.get("stars2") + review.get("stars3")
                + review.get("content") + review.get("targetUserId"));
        assertTrue(order("D5").getBooleanValue("isReviewed"));
        assertEquals(Activity.RESULT_OK, shadowOf(i).getResultCode());
    }

    @Test
    public void aNewReviewFilledBeforeRecreationIsStillSent() throws Exception {
        details("D5");
        tap(R.id.diagnosis_plan);
        DiagnosisEvaluateActivity e = (DiagnosisEvaluateActivity) tap(R.id.main_nav_button);
        host.run(300);
        for (int id : new int[] {R.id.diagnosis_evaluate_stars, R.id.diagnosis_evaluate_stars1, R.id.diagnosis_evaluate_stars2, R.id.diagnosis_evaluate_stars3}) rate(e, id, 4);
        ((EditText) e.findViewById(R.id.diagnosis_evaluate_content)).setText("讲得很细");
        // The recreated screen must keep the ratings and text entered before, because the tap
        // after it sends them without entering anything again.
        DiagnosisEvaluateActivity again = (DiagnosisEvaluateActivity) host.recreate();
        host.run(300);
        tap(R.id.diagnosis_evaluate_commit);
        TestServer.await(again::isFinishing);
        assertEquals("讲得很细", server.obj("reviews").getJSONObject("R5").get("content"));
    }

    @Test
    public void anExistingReviewLoadsIntoTheForm() throws Exception {
        details("D6");
        tap(R.id.diagnosis_plan);
        DiagnosisEvaluateActivity e = (DiagnosisEvaluateActivity) tap(R.id.main_nav_button);
        // Once the existing review has loaded, the button reads "修改评价", and the stars and text are
        // filled in from it.
        TestServer.await(() -> "修改评价".equals(text(e, R.id.diagnosis_evaluate_commit)));
        int[] stars = {R.id.diagnosis_evaluate_stars, R.id.diagnosis_evaluate_stars1, R.id.diagnosis_evaluate_stars2, R.id.diagnosis_evaluate_stars3};
        StringBuilder shown = new StringBuilder();
        for (int id : stars) shown.append(((RatingBar) e.findViewById(id)).getStar());
        assertEquals("5545讲解很清楚", shown + text(e, R.id.diagnosis_evaluate_content));
        // Sending the loaded review unchanged is refused with a toast.
        commit("不能重复提交相同内容评价");
    }
}
