/*
 * Drives the student app's order-publishing path end to end under Robolectric, against a local
 * stub API server. Each test starts the server, signs in student1 and opens MainActivity. It then
 * taps through the camera or gallery screen, the crop screen and the order form
 * (DiagnosisAddActivity). The helpers build on each other: camera() opens the camera screen and
 * fires its surface callbacks, answerPick() plays the gallery app, crop() confirms the crop and
 * reads back the result uri, and form() chains them to reach the form. Most helpers idle the main
 * looper after a click so dialogs, toasts and posted work exist before the next check, while
 * until() and front() poll the host for up to ten seconds.
 */
package com.selvonia.clearn.app.student.activity;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.Host;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.TestServer;
import com.selvonia.clearn.app.student.entity.DiagnosisInfo;
import com.selvonia.clearn.app.student.net.FileUtils;
import com.selvonia.clearn.app.student.net.PrefsHelper;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/** Publishing an order from the take-photo tab: camera or gallery, crop, the order form and its submission. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {
    /**
     * Stub API server, started fresh in setUp and stopped in tearDown; tests add routes to it and
     * read back its stored orders and uploaded files.
     */
    private ApiServer server;
    /**
     * Runs the app's activities; host.front() is the screen on top, and host.run returns an
     * activity that tests compare with the screen they expect.
     */
    private final Host host = new Host();
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    /**
     * The main screen started in setUp; several tests expect this same instance to come back to
     * the front.
     */
    private MainActivity main;

    /** A host whose camera another app holds: opening it throws, as Android's Camera.open does. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Before
    public void setUp() throws Exception {
        // The server must be running before signIn can record the student1 session it serves.
        server = TestServer.start();
        // Reports external storage as mounted before any screen starts, so code that checks the
        // storage state finds it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestServer.signIn(server, "student1");
        main = host.start(new Intent(app, MainActivity.class));
        // Lets the main screen finish its startup work before a test taps its buttons.
        host.run(100);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the host until the condition holds (10 s at most). */
    private void until(Callable<Boolean> done) throws Exception {
        // Checks the condition before each round and runs the host 20 ms between checks; past the
        // 10 s deadline it fails and names the front activity, so a stalled flow shows which
        // screen it stuck on.
        for (long end = System.currentTimeMillis() + 10000; !done.call(); host.run(20))
            if (System.currentTimeMillis() > end) throw new AssertionError("front: " + host.front());
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T front(Class<T> type) throws Exception {
        // The cast below cannot fail, because this wait only returns once the top activity is an
        // instance of the requested type.
        until(() -> type.isInstance(host.front()));
        return (T) host.front();
    }

    /** A tap; idling after it also lets ButterKnife's debounce take the next one. */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button that opens the camera screen; the host then creates its preview surface. */
    private CameraActivity camera(View button) throws Exception {
        tap(button);
        CameraActivity cam = front(CameraActivity.class);
        // Robolectric's fake surface holder never creates the surface by itself, so each
        // registered callback is told it exists; the first test's isPreviewing check depends on
        // this.
        for (SurfaceHolder.Callback c : shadowOf(cam.mPreview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(cam.mPreview.getHolder());
        return cam;
    }

    /** Taps the crop screen's done; returns the uri the camera screen hands back. */
    private String crop(CameraActivity cam) throws Exception {
        // The crop library's own done button; confirming makes the crop screen return to the
        // camera screen.
        front(CropImageActivity.class).findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        // Waiting until the camera screen is finishing makes sure its result intent is set before
        // it is read.
        until(cam::isFinishing);
        return shadowOf(cam).getResultIntent().getStringExtra("uri");
    }

    /** Plays the gallery app: answers the camera screen's pick with an image (or a cancel). */
    private void answerPick(CameraActivity cam, boolean ok) throws Exception {
        Intent pick;
        // Skips activities started earlier, such as the camera screen itself, until it reaches the
        // ACTION_GET_CONTENT pick that the camera screen sent.
        do pick = shadowOf(app).getNextStartedActivity(); while (!Intent.ACTION_GET_CONTENT.equals(pick.getAction()));
        assertEquals("image/*", pick.getType());
        // Writes a real 200×200 JPEG into the app's external files directory, so the crop screen
        // gets an image it can decode.
        File image = new File(app.getExternalFilesDir(null), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The image uri is attached even to a cancel; the cancelled case only checks that the
        // camera screen stays up.
        shadowOf(cam).receiveResult(pick, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent().setData(Uri.fromFile(image)));
    }

    /** The order form, opened by the tab with a photo picked from the gallery. */
    private DiagnosisAddActivity form(boolean card) throws Exception {
        CameraActivity cam = camera(main.findViewById(R.id.from_gallery_button));
        answerPick(cam, true);
        crop(cam);
        DiagnosisAddActivity add = front(DiagnosisAddActivity.class);
        // With card true, waits until the form has loaded the current study card; the no-card test
        // passes false because studyCard then stays null.
        if (card) TestServer.await(() -> add.studyCard != null);
        host.run(100);
        return add;
    }

    /**
     * The grid adapter holds one extra cell after the photos, the add cell, which opens the camera
     * screen when tapped; a form with one photo has an adapter count of 2 and returns 1.
     */
    private static int photos(DiagnosisAddActivity add) {
        return add.mImageGridView.getAdapter().getCount() - 1;
    }

    private static View cell(DiagnosisAddActivity add, int i) {
        // Idles first so the grid has laid out newly added cells before the child at i is read.
        shadowOf(Looper.getMainLooper()).idle();
        return add.mImageGridView.getChildAt(i);
    }

    private static Dialog dialog() {
        // Idling lets a dialog shown by posted work appear; if no new dialog showed, the last one
        // shown earlier is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Screens use both the framework AlertDialog (DatePickerDialog and TimePickerDialog are
     * subclasses of it) and the support-library one, whose getButton methods are unrelated, so the
     * dialog is cast to whichever type it is.
     */
    private static void click(Dialog d, int which) {
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((android.support.v7.app.AlertDialog) d).getButton(which)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message() {
        return text(dialog().findViewById(android.R.id.message));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Taps the phone row and answers its dialog with the number. */
    private static void phone(DiagnosisAddActivity add, String number) {
        tap(add.findViewById(R.id.mPhoneContainer));
        // The phone dialog's custom view holds the number input as its first child.
        AlertDialog d = (AlertDialog) dialog();
        ((EditText) ((ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0)).setText(number);
        click(d, BUTTON_POSITIVE);
    }

    /** Taps the date row and confirms the date; returns the time dialog, if one follows. */
    private static Dialog date(DiagnosisAddActivity add, Calendar day) {
        tap(add.findViewById(R.id.mPickerTextView));
        DatePickerDialog d = (DatePickerDialog) dialog();
        // Calendar months are zero-based, and updateDate takes them that way too, so the day
        // passes through unchanged.
        d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(d, BUTTON_POSITIVE);
        // After an accepted date this is the time picker; when the date is refused, it is whatever
        // dialog was shown last.
        return dialog();
    }

    @Test
    public void cameraPreviewsFocusesSwitchesTheTorchAndShootsACroppedPhotoIntoTheOrderForm() throws Exception {
        CameraActivity cam = camera(main.findViewById(R.id.take_photo_button));
        // The camera screen keeps its Camera in a private field, so reflection reads it to inspect
        // the shadow's preview, focus and flash state.
        Field field = CameraActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera c = (Camera) field.get(cam);
        assertTrue(shadowOf(c).isPreviewing());
        assertFalse(shadowOf(c).isShutterSoundEnabled());

        // A down touch at (200, 300) on the preview starts tap-to-focus: the indicator shows,
        // focus mode becomes auto and auto focus is requested.
        cam.mPreview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 300, 0));
        assertEquals(View.VISIBLE, cam.mFocusImageView.getVisibility());
        assertTrue(shadowOf(c).hasRequestedAutoFocus());
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, c.getParameters().getFocusMode());
        // A successful auto focus hides the indicator again.
        shadowOf(c).invokeAutoFocusCallback(true, c);
        assertEquals(View.GONE, cam.mFocusImageView.getVisibility());

        // Each tap toggles the flash. The first tap switches the torch on and shows the off icon;
        // the second switches it off and shows the on icon.
        tap(cam.mFlashButton);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, c.getParameters().getFlashMode());
        assertEquals(R.drawable.student_btn_flash_off, shadowOf(cam.mFlashButton.getBackground()).getCreatedFromResId());
        tap(cam.mFlashButton);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, c.getParameters().getFlashMode());
        assertEquals(R.drawable.student_btn_flash_on, shadowOf(cam.mFlashButton.getBackground()).getCreatedFromResId());

        tap(cam.findViewById(R.id.bottom_camera));
        // The shutter saves one photo file before the crop screen opens; the count of 1 assumes
        // the directory held no earlier photo.
        assertEquals(1, FileUtils.getDir("photo").list().length);
        String uri = crop(cam);
        DiagnosisAddActivity add = front(DiagnosisAddActivity.class);
        // The form receives the cropped uri as the "uri" extra of its starting intent.
        assertEquals(uri, add.getIntent().getStringExtra("uri"));
        assertEquals(1, photos(add));
    }

    @Test
    public void galleryPicksAndCropsAnImageAndACancelledPickKeepsTheCamera() throws Exception {
        CameraActivity cam = camera(main.findViewById(R.id.from_gallery_button));
        // A cancelled pick leaves the camera screen on top instead of finishing it.
        answerPick(cam, false);
        assertSame(cam, host.run(50));
        // The camera screen's own gallery button starts a second pick, which is answered with the
        // image this time.
        tap(cam.findViewById(R.id.bottom_gallery));
        answerPick(cam, true);
        String uri = crop(cam);
        assertEquals(uri, front(DiagnosisAddActivity.class).getIntent().getStringExtra("uri"));
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void aCameraThatCannotOpenShowsItsToastAndBacksOut() throws Exception {
        CameraActivity cam = camera(main.findViewById(R.id.take_photo_button));
        // The failed open comes from BusyCamera; the screen shows its toast, finishes, and main
        // comes back with its pager on the first page.
        assertEquals("摄像头无法开启", ShadowToast.getTextOfLatestToast());
        assertTrue(cam.isFinishing());
        assertSame(main, host.run(50));
        assertEquals(0, main.mViewPager.getCurrentItem());
    }

    @Test
    public void orderFormShowsItsDefaultsAndEditsPhotosSubjectTimeAndPhone() throws Exception {
        DiagnosisAddActivity add = form(true);
        assertEquals("语文", text(add.mCourseTextView));
        assertEquals("语文错题梳理", text(add.mTitleEditText));
        long shown = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text(add.mExpecttimeTextView)).getTime();
        // The default expected time is one day (86,400,000 ms) after the form's nowCalendar; the
        // 60 s tolerance covers the seconds that the shown text drops.
        assertEquals(add.nowCalendar.getTimeInMillis() + 86400000L, shown, 60000d);
        assertEquals("13800000001", text(add.mPhoneTextView));
        assertEquals("月卡", text(add.mCardTextView));
        // With a card present, the card row hides its arrow.
        assertEquals(View.GONE, add.mCardNameArrow.getVisibility());

        // With one photo, cell 1 is the add cell, so tapping it opens the camera screen again.
        CameraActivity cam = camera(cell(add, 1));
        tap(cam.findViewById(R.id.bottom_camera));
        String second = crop(cam);
        // Waits for the form to return to the front before counting its photos.
        front(DiagnosisAddActivity.class);
        assertEquals(2, photos(add));
        // Tapping photo 0 opens the full-size view, which shows "1/2".
        tap(cell(add, 0));
        assertTrue(add.mAddImage.isShown());
        assertEquals("1/2", text(add.findViewById(R.id.num)));
        tap(add.findViewById(R.id.trash));
        // Confirming the delete closes the view and leaves the second shot at index 0, with one
        // photo left.
        click(dialog(), BUTTON_POSITIVE);
        assertFalse(add.mAddImage.isShown());
        assertEquals(Uri.parse(second), add.mImageGridView.getAdapter().getItem(0));
        assertEquals(1, photos(add));

        tap(add.findViewById(R.id.mCourseContainer));
        ListView subjects = ((android.support.v7.app.AlertDialog) dialog()).getListView();
        // The subject list has five entries; picking index 1 changes the subject and the default
        // title together.
        assertEquals(5, subjects.getCount());
        subjects.performItemClick(subjects.getChildAt(1), 1, 1);
        assertEquals("数学", text(add.mCourseTextView));
        assertEquals("数学错题梳理", text(add.mTitleEditText));

        Calendar day = Calendar.getInstance();
        // January 2 of next year, so the chosen moment always lies in the future.
        day.set(day.get(Calendar.YEAR) + 1, 0, 2);
        TimePickerDialog time = (TimePickerDialog) date(add, day);
        time.updateTime(9, 30);
        click(time, BUTTON_POSITIVE);
        // The text is zero-padded, so 2 January at 9:30 shows as <year>-01-02 09:30.
        assertEquals(day.get(Calendar.YEAR) + "-01-02 09:30", text(add.mExpecttimeTextView));

        phone(add, "13900000009");
        assertEquals("13900000009", text(add.mPhoneTextView));
        // A valid number is also saved as the stored mobile setting.
        assertEquals("13900000009", PrefsHelper.getSetting(app, "app.auth.mobile", ""));

        add.mTitleEditText.setText("函数错题");
        // Recreating the form checks that the edited title and the chosen subject survive the
        // restart.
        DiagnosisAddActivity again = (DiagnosisAddActivity) host.recreate();
        assertEquals("函数错题", text(again.mTitleEditText));
        assertEquals("数学", text(again.mCourseTextView));
    }

    @Test
    public void orderFormRefusesMissingSubjectsAPastTimeABadPhoneAndATwentyFirstPhoto() throws Exception {
        boolean[] down = {true};
        // A one-element array lets the route lambda read a flag that the test flips later; while
        // the flag is set, the subjects call answers with an error.
        server.route("GET /api/subjects", r -> down[0] ? ApiServer.error("") : ApiServer.ok(ApiServer.o("subjects", server.arr("subjects"))));
        DiagnosisAddActivity add = form(true);
        // The subjects failed to load, so the subject row starts empty.
        assertEquals("", text(add.mCourseTextView));
        down[0] = false;
        tap(add.findViewById(R.id.mCourseContainer));
        assertEquals("获取科目列表失败，开启网络链接后重试", ShadowToast.getTextOfLatestToast());
        // StudentApi keeps the loaded subjects in a static field; reflection lets the test wait
        // until the retry has filled it.
        Field cache = StudentApi.class.getDeclaredField("subjects");
        cache.setAccessible(true);
        TestServer.await(() -> cache.get(null) != null);
        // the names the retry loaded are taken up on the next tap; the one after shows them
        tap(add.findViewById(R.id.mCourseContainer));
        tap(add.findViewById(R.id.mCourseContainer));
        assertEquals(5, ((android.support.v7.app.AlertDialog) dialog()).getListView().getCount());

        // Kept to show that both refused picks leave the expected time unchanged.
        String expect = text(add.mExpecttimeTextView);
        Calendar day = Calendar.getInstance();
        // Yesterday is refused at the date step, before any time dialog.
        day.add(Calendar.DATE, -1);
        date(add, day);
        assertEquals("得到反馈的时间不能早于当前时间", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        TimePickerDialog time = (TimePickerDialog) date(add, Calendar.getInstance());
        // Today at 00:00 has already passed, so the time step is refused too.
        time.updateTime(0, 0);
        click(time, BUTTON_POSITIVE);
        assertEquals("得到反馈的时间不能早于当前时间", ShadowToast.getTextOfLatestToast());
        assertEquals(expect, text(add.mExpecttimeTextView));

        // A seven-digit number is refused, and the earlier number stays.
        phone(add, "1234567");
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", text(add.mPhoneTextView));

        // the camera screen answering 19 more times
        for (int i = 1; i < 20; i++) {
            tap(cell(add, i));
            // The add cell moves right with each photo, so cell i is the add cell while the form
            // holds i photos; each answer reuses the form's first uri.
            Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
            assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
            shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("uri", add.getIntent().getStringExtra("uri")));
        }
        assertEquals(20, photos(add));
        // At 20 photos the add cell refuses with a toast and starts no camera screen.
        tap(cell(add, 20));
        assertEquals("不能添加了，每个订单只能增加20张图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivityForResult());
    }

    @Test
    public void submitConfirmsAsksAboutMobileDataUploadsAndShowsTheNewOrderInTheOrdersTab() throws Exception {
        DiagnosisAddActivity add = form(true);
        // The order count before submitting; the new order is read at this index afterwards.
        int orders = server.arr("orders").size();
        tap(add.mButton);
        assertEquals("确定提交该订单吗?", message());
        click(dialog(), BUTTON_POSITIVE);
        // A second confirmation, the mobile-data warning, follows the submit confirmation.
        assertEquals("当前网络为非WIFI环境，将消耗数据流量，是否继续操作？", message());
        click(dialog(), BUTTON_POSITIVE);
        assertSame(main, front(MainActivity.class));
        // Submitting brings back the same main screen with page 1, the orders tab, selected.
        assertEquals(1, main.mViewPager.getCurrentItem());
        JSONObject order = server.arr("orders").getJSONObject(orders);
        assertEquals("语文错题梳理", order.getString("name"));
        // The default subject is sent as id 1, and the new order carries state 1.
        assertEquals(1, order.getIntValue("subject"));
        assertEquals(1, order.getIntValue("state"));
        assertEquals("13800000001", order.getString("askMobile"));
        // The order's picturePath names a file that the stub server received under /upload, and
        // that file is non-empty.
        assertTrue(server.files.get("/upload" + order.getJSONArray("mistakes").getJSONObject(0).getString("picturePath")).length > 0);

        ListView list = main.getFragments().get(1).getView().findViewById(R.id.itemListView);
        // Polls until the orders list has more than two rows and the first row past its headers is
        // the new order.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2
                && order.getString("id").equals(((DiagnosisInfo) list.getAdapter().getItem(list.getHeaderViewsCount())).getId()));
    }

    @Test
    public void submitWithoutAStudyCardOffersBuyingOne() throws Exception {
        // The current-card endpoint answers with no card, which is why form(false) does not wait
        // for one.
        server.route("GET /api/card/current", r -> ApiServer.ok(null));
        DiagnosisAddActivity add = form(false);
        assertEquals("", text(add.mCardTextView));
        // Without a card, the card row shows its arrow.
        assertEquals(View.VISIBLE, add.mCardNameArrow.getVisibility());
        tap(add.mButton);
        assertEquals("您还没有可用的学习卡，请先购买学习卡后再发布订单", message());
        // Confirming this dialog opens the card purchase screen.
        click(dialog(), BUTTON_POSITIVE);
        front(BuyCardActivity.class);
    }

    @Test
    public void submitRefusesABadPhoneAndNoPhotoAndStaysWhenTheUploadAnswersNoPaths() throws Exception {
        // An empty stored mobile gives the form an invalid phone, so the first submit is refused
        // before any dialog.
        PrefsHelper.putSetting(app, "app.auth.mobile", "");
        // The upload answers with no paths, and the app reports that as a failed upload.
        server.route("POST /api/upload", r -> ApiServer.ok(null));
        DiagnosisAddActivity add = form(true);
        int orders = server.arr("orders").size();
        tap(add.mButton);
        assertEquals("您的联系方式输入错误", ShadowToast.getTextOfLatestToast());

        phone(add, "13900000009");
        // With this setting false, only the submit confirmation is clicked before the upload
        // starts.
        PrefsHelper.putSetting(app, "app.common.wifi", false);
        tap(add.mButton);
        click(dialog(), BUTTON_POSITIVE);
        TestServer.await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The form stays on top, and no order was created.
        assertSame(add, host.run(100));
        assertEquals(orders, server.arr("orders").size());

        // Removing the only photo makes the next submit refuse with the at-least-one-photo toast.
        tap(cell(add, 0));
        tap(add.findViewById(R.id.trash));
        click(dialog(), BUTTON_POSITIVE);
        tap(add.mButton);
        assertEquals("请至少上传一张照片", ShadowToast.getTextOfLatestToast());
    }
}
