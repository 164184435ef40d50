/*
 * Tests the orders tab of the main screen and the actions on its rows against the orders
 * TestServer serves. setUp signs in student1, takes the second fragment, selects its tab and waits
 * for the first page of five orders. await treats the list as loaded only when it is a new object
 * of the expected size and the progress bar is gone, so reload and confirm capture the current
 * list before acting and then wait for its replacement. row builds a row view through the adapter,
 * button checks that a row button is shown with the expected label, and state reads an order's
 * state back from the server.
 */
package com.selvonia.clearn.app.student.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.alibaba.fastjson.JSON;
import com.selvonia.clearn.app.student.*;
import com.selvonia.clearn.app.student.activity.*;
import com.selvonia.clearn.app.student.entity.DiagnosisInfo;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.ApiServer;

/** The orders tab (DiagnosisFragment) and its rows' actions (DiagnosisAdapter), from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobsTest {
    private ApiServer server;
    private final Host host = new Host();
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private DiagnosisFragment f;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn(server, "student1");
        main = host.start(new Intent(app, MainActivity.class));
        host.run(100);
        // Index 1 of getFragments is the orders fragment; clicking img2 shows its tab so its first
        // load starts.
        f = (DiagnosisFragment) main.getFragments().get(1);
        main.findViewById(R.id.img2).performClick();
        await(null, 5);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for a list of n orders (a new one unless old is null) and returns their ids. */
    private String await(List<DiagnosisInfo> old, int n) throws Exception {
        // A loaded list must be non-null, a different object from old (any list counts when old is
        // null), of size n, and shown with the progress bar hidden; the short run afterwards lets
        // the adapter update.
        TestServer.await(() -> f.diagnosisList != null && f.diagnosisList != old && f.diagnosisList.size() == n && f.mProgressbar.getVisibility() == View.GONE);
        host.run(50);
        List<String> ids = new ArrayList<>();
        for (DiagnosisInfo d : f.diagnosisList) ids.add(d.getId());
        // Ids joined with commas, for example "D1,D2,D3,D4,D5" for the first page.
        return String.join(",", ids);
    }

    private String reload(int tab, int n) throws Exception {
        List<DiagnosisInfo> old = f.diagnosisList;
        f.getView().findViewById(tab).performClick();
        return await(old, n);
    }

    private View row(String id) {
        // A null convertView makes the adapter inflate a fresh row for that position; rows are
        // looked up by order id, so the position an order holds does not matter.
        for (int i = 0; i < f.diagnosisAdapter.getCount(); i++)
            if (id.equals(((DiagnosisInfo) f.diagnosisAdapter.getItem(i)).getId())) return f.diagnosisAdapter.getView(i, null, f.mItemlistListView);
        throw new AssertionError(id);
    }

    private Button button(View row, int id, String text) {
        Button b = row.findViewById(id);
        // Checking visibility and label first makes a button shown for the wrong order state fail
        // here, before the click.
        assertEquals(View.VISIBLE, b.getVisibility());
        assertEquals(text, b.getText().toString());
        return b;
    }

    /** Taps the row button, checks its dialog's title and confirms it; then waits for the reloaded list. */
    private String confirm(Button b, String title, int n) throws Exception {
        List<DiagnosisInfo> old = f.diagnosisList;
        b.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) d.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return await(old, n);
    }

    private int state(String id) {
        // Read from the server's orders data, so it reflects what the server recorded rather than
        // the list on screen.
        return server.find("orders", "id", id).getIntValue("state");
    }

    @Test
    public void ordersTabLoadsPagesFiltersAndOpensAnOrder() throws Exception {
        assertEquals("D1,D2,D3,D4,D5", await(null, 5));
        assertEquals("1", f.mUnConfirmBadger.getText().toString());
        assertEquals("1", f.mUnEvaluateBadger.getText().toString());
        // load more: the list's footer
        View footer = f.mItemlistListView.getAdapter().getView(f.mItemlistListView.getAdapter().getCount() - 1, null, f.mItemlistListView);
        footer.performClick();
        // The second page appends D6 to D8 to the five already shown.
        assertEquals("D1,D2,D3,D4,D5,D6,D7,D8", await(null, 8));
        // pull to refresh: back at the top, a drag down
        f.mItemlistListView.scrollListBy(-5000);
        host.run(50);
        long t = SystemClock.uptimeMillis();
        f.mItemlistListView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        List<DiagnosisInfo> all = f.diagnosisList;
        f.mItemlistListView.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 50, 400, 0));
        assertEquals("D1,D2,D3,D4,D5", await(all, 5));
        // Each filter tab loads one order and switches which indicator image is visible.
        assertEquals("D8", reload(R.id.cancelButton, 1));
        assertEquals(View.VISIBLE, f.mCancelImageView.getVisibility());
        assertEquals(View.INVISIBLE, f.mAllImageView.getVisibility());
        assertEquals("D4", reload(R.id.unConfirmButton, 1));
        assertEquals("D5", reload(R.id.unEvaluateButton, 1));
        assertEquals("D6", reload(R.id.finishButton, 1));
        assertEquals(View.VISIBLE, f.mFinishImageView.getVisibility());
        // Position 1 opens D6, the only order in the finished filter, so the adapter's first order
        // sits at position 1 of the list view.
        f.mItemlistListView.performItemClick(null, 1, 0);
        assertTrue(host.run(200) instanceof DiagnosisDetailsActivity);
        assertEquals("D6", host.front().getIntent().getStringExtra("diagnosisId"));
        host.front().finish();
        host.run(50);
        // With D8 removed on the server the cancelled filter is empty: the no-result text replaces
        // the list.
        server.arr("orders").remove(server.find("orders", "id", "D8"));
        reload(R.id.cancelButton, 0);
        assertEquals(View.VISIBLE, f.mNoResultTextView.getVisibility());
        assertEquals(View.GONE, f.mItemlistListView.getVisibility());
    }

    @Test
    public void rowsCancelDeleteAndConfirmOrdersAfterTheirDialogs() throws Exception {
        // Cancelling D2 moves it to state 7, which puts it in the cancelled filter, where it can
        // then be deleted; confirming D4 moves it to state 5.
        assertEquals("D1,D2,D3,D4,D5", confirm(button(row("D2"), R.id.diagnosis_secondary_btn, "取消订单"), "确定取消该订单么", 5));
        assertEquals(7, state("D2"));
        assertEquals("D2,D8", reload(R.id.cancelButton, 2));
        assertEquals("D8", confirm(button(row("D2"), R.id.diagnosis_primary_btn, "删除订单"), "确定删除该订单么", 1));
        assertNull(server.find("orders", "id", "D2"));
        reload(R.id.allButton, 5);
        confirm(button(row("D4"), R.id.diagnosis_primary_btn, "确认订单"), "确认该订单么", 5);
        assertEquals(5, state("D4"));
    }

    @Test
    public void refusalsKeepTheListAndOnlyStatesOneToSevenAreListed() throws Exception {
        // In state 3 the server refuses the cancel: the refusal toast shows and the state stays 3.
        server.find("orders", "id", "D2").put("state", 3);
        List<DiagnosisInfo> list = f.diagnosisList;
        button(row("D2"), R.id.diagnosis_secondary_btn, "取消订单").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> "订单当前状态不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, state("D2"));
        // Every list request now fails; the toast shows the server's message and the fragment
        // keeps the very same list object.
        server.route("GET /api/diagnosis/", r -> ApiServer.error("服务器忙"));
        f.getView().findViewById(R.id.cancelButton).performClick();
        TestServer.await(() -> "服务器忙".equals(ShadowToast.getTextOfLatestToast()));
        host.run(100);
        assertSame(list, f.diagnosisList);
        // a failed load-more steps back to the page it came from
        f.mItemlistListView.getAdapter().getView(f.mItemlistListView.getAdapter().getCount() - 1, null, f.mItemlistListView).performClick();
        // Load more raises pageIndex to 2 first, and the failed request brings it back to 1.
        assertEquals(2, f.pageIndex);
        TestServer.await(() -> f.pageIndex == 1);
        // Of orders in states 0, 9 and 3 only X3 is listed; empty diagnosisStats also hides the
        // unconfirmed badge.
        server.route("GET /api/diagnosis/", r -> ApiServer.ok(ApiServer.o("diagnoses", JSON.parseArray(
                "[{id:'X0',state:0,mistakes:[]},{id:'X9',state:9,mistakes:[]},{id:'X3',state:3,mistakes:[]}]"),
                "diagnosisStats", ApiServer.o(), "unreviewedCount", 0, "page", ApiServer.o("pageNum", 1, "pageCount", 1))));
        assertEquals("X3", reload(R.id.allButton, 1));
        assertEquals(View.INVISIBLE, f.mUnConfirmBadger.getVisibility());
    }

    @Test
    public void appealCallsOnlyWithThePermissionEvaluateOpensItsScreenAndAThumbnailItsOverlay() throws Exception {
        Button appeal = button(row("D4"), R.id.diagnosis_secondary_btn, "订单申诉");
        // Cleared so the null check below refers only to the click made without the permission.
        shadowOf(app).clearNextStartedActivities();
        appeal.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Once CALL_PHONE is granted the same button starts an ACTION_CALL intent to the number
        // shown.
        shadowOf(app).grantPermissions("android.permission.CALL_PHONE");
        appeal.performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100", call.getDataString());

        View d4 = row("D4");
        ((LinearLayout) d4.findViewById(R.id.diagnosis_photo_layout)).getChildAt(2).performClick();
        host.run(100);
        View overlay = main.findViewById(R.id.main_image_view);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        main.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(main.isFinishing());

        // Evaluate opens the evaluate screen with the order passed as a parcelable "info" extra.
        button(row("D5"), R.id.diagnosis_primary_btn, "评价订单").performClick();
        assertTrue(host.run(200) instanceof DiagnosisEvaluateActivity);
        assertEquals("D5", ((DiagnosisInfo) host.front().getIntent().getParcelableExtra("info")).getId());
    }
}
