/*
 * Tests the student's voice answering flow under Robolectric, with TestServer serving the API and
 * Serphone reporting what the call library was asked to do. The helpers build on each other in
 * order: main signs a user in and waits for the main screen, improve opens order D4's plan screen
 * once the SDK has connected, mentor taps the mentor button and accepts the dialog that follows,
 * and board waits for the answered call's white board. A lifecycle callback registered in setUp
 * records each waiting screen and every text its state line takes, so tests can check the sequence
 * of call states. tearDown stops the SDK host and the server so each test starts from a fresh
 * sign-in.
 */
package com.selvonia.clearn.app.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.Host;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.TestServer;
import com.selvonia.clearn.app.student.net.ApiUrls;
import com.selvonia.clearn.app.student.net.VoipAccountManager;
import com.yuntongxun.ecsdk.ECClientService;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.core.SdkHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.serphone.Serphone;
import stubs.server.ApiServer;

/** Voice answering with the teacher, over the SDK and the stand-in of its native library (stubs.serphone). */
@RunWith(RobolectricTestRunner.class)
public class VoiceJobsTest {
    /**
     * Number the tests bring online with Serphone.online, and then expect as the callee of every
     * call the mentor button dials.
     */
    private static final String TEACHER = "13900000001";
    private ApiServer server;
    private final Host host = new Host();
    private Application app;
    /** The texts the waiting screen's state line shows, in order. */
    private final List<String> states = new ArrayList<>();
    /** The waiting screen created last. */
    private VoiceCallActivity waiting;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Registered on the Application, so it also sees waiting screens that the app starts
        // itself rather than the test.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Post-created fires after the activity's own onCreate has returned, so its layout and
            // tv_state exist; onActivityCreated can fire from inside super.onCreate, before the
            // content view is set.
            @Override public void onActivityPostCreated(Activity a, Bundle b) {
                if (!(a instanceof VoiceCallActivity)) return;
                waiting = (VoiceCallActivity) a;
                ((TextView) a.findViewById(R.id.tv_state)).addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                    // Each new text is appended and nothing clears the list during a test, so
                    // states holds the state line's history across every waiting screen the test
                    // opens.
                    @Override public void afterTextChanged(Editable s) { states.add(s.toString()); }
                });
            }
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    @After
    public void tearDown() throws Exception {
        // The logout test checks that the library stays initialized until this stop, so without it
        // the next test would inherit a live SDK.
        SdkHost.stop();
        server.stop();
    }

    /**
     * Signs the user in on the server, launches the app and waits until the main screen is in
     * front before returning it.
     */
    private MainActivity main(String user) throws Exception {
        TestServer.signIn(server, user);
        host.launch();
        TestServer.await(() -> host.run(10) instanceof MainActivity);
        return (MainActivity) host.front();
    }

    /** Signed in from the main screen, the answered order's 提分方案 screen (as the orders tab opens it). */
    private void improve() throws Exception {
        main("student1");
        // The main screen starts the SDK connection; the wait keeps any call from being placed
        // before the connect state reaches CONNECT_SUCCESS.
        TestServer.await(() -> VoipAccountManager.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS);
        DiagnosisDetailsActivity d = host.start(new Intent(app, DiagnosisDetailsActivity.class).putExtra("diagnosisId", "D4"));
        // diagnosisInfo is set once order D4 has loaded, and the plan button is only clicked after
        // that.
        TestServer.await(() -> d.diagnosisInfo != null);
        d.findViewById(R.id.diagnosis_plan).performClick();
        TestServer.await(() -> host.run(10) instanceof ImproveActivity);
    }

    /** The mentor button, on mobile data through the go-ahead dialog, to the waiting screen (in front until the call ends). */
    private VoiceCallActivity mentor() throws Exception {
        // Cleared so the await below waits for a newly created waiting screen; tests call mentor
        // several times and would otherwise get the previous one back.
        waiting = null;
        host.front().findViewById(R.id.improve_mentor).performClick();
        // Accepts the latest dialog, which is the go-ahead shown before calling on mobile data.
        click(DialogInterface.BUTTON_POSITIVE);
        TestServer.await(() -> host.run(10) != null && waiting != null);
        return waiting;
    }

    /** The call answered, the white board in front with its window shown as a device shows it (Robolectric leaves it GONE). */
    private WhiteBoardActivity board() throws Exception {
        TestServer.await(() -> host.run(10) instanceof WhiteBoardActivity);
        host.front().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        return (WhiteBoardActivity) host.front();
    }

    /**
     * Clicks the given button of the most recent dialog, then idles the main looper so work posted
     * by the click runs before returning. The dialog is returned so callers can still check its
     * title.
     */
    private AlertDialog click(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Moves the main looper's clock forward by the given seconds and runs every task that falls
     * due, such as the ring timeout or the call timer.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Zeroes leftTime on every card, then puts the given value on card C2 alone, so the account's
     * available time is exactly that value; setMinutes(60) leaves 60 on C2 and 0 on every other
     * card.
     */
    private void setMinutes(int seconds) {
        for (Object c : server.arr("cards")) ((JSONObject) c).put("leftTime", 0);
        server.find("cards", "id", "C2").put("leftTime", seconds);
    }

    @Test
    public void theMainScreenConnectsTheSdkOnceAndLogoutTearsItDown() throws Exception {
        MainActivity main = main("student1");
        TestServer.await(() -> VoipAccountManager.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS);
        // The SDK account is the signed-in student's mobile number.
        assertEquals("13800000001", Serphone.account());
        // Opening and finishing another screen returns to the main screen; the connect count must
        // not change, so the SDK is connected once per sign-in.
        int connects = Serphone.connects();
        host.start(new Intent(app, AboutActivity.class)).finish();
        assertTrue(host.run(50) instanceof MainActivity);
        assertEquals(connects, Serphone.connects());

        main.logout();
        assertNull(Serphone.account());
        assertFalse(ECDevice.isInitialized());
        // Logout also stops ECClientService, the next service stop the shadow application records.
        assertEquals(ECClientService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        SdkHost.stop();
        assertFalse(Serphone.initialized());
    }

    @Test
    public void withoutAMobileTheSdkIsNotStarted() throws Exception {
        // signed in without a mobile (the launch sends such a user to bind one first)
        TestServer.signIn(server, "student2");
        // Starting MainActivity directly skips the launch redirect, so this checks that the main
        // screen itself does not connect a user without a mobile.
        host.start(new Intent(app, MainActivity.class));
        host.run(200);
        assertEquals(0, Serphone.connects());
        assertFalse(ECDevice.isInitialized());
        // A null state means no connection was ever attempted, not a failed one.
        assertNull(VoipAccountManager.getConnectState());
    }

    @Test
    public void theMentorButtonCallsTheTeacherAndTheAnswerOpensTheWhiteBoard() throws Exception {
        Serphone.online(TEACHER);
        improve();
        VoiceCallActivity call = mentor();
        assertEquals("张老师", ((TextView) call.findViewById(R.id.tv_name)).getText().toString());
        TestServer.await(() -> host.run(10) instanceof WhiteBoardActivity);
        // Dialing, waiting for an answer, then talking, in that order and with no other text in
        // between.
        assertEquals(Arrays.asList("正在拨号", "等待接听", "开始通话"), states);
        // The server keeps each call request in "calls", keyed by the voiceCallId the waiting
        // screen got back.
        JSONObject request = server.obj("calls").getJSONObject(call.voiceCallId);
        assertEquals("D4", request.getString("diagnosisId"));
        assertEquals(TEACHER, Serphone.callee(call.callId));
        assertEquals("ANSWERED", Serphone.calls().get(call.callId));
        Intent board = host.front().getIntent();
        assertEquals(call.voiceCallId, board.getStringExtra("voicecallid"));
        assertEquals(call.callId, board.getStringExtra("callid"));
        // The board's totaltime extra must match the totalTime the server gave for this request.
        assertEquals(request.getIntValue("totalTime"), board.getIntExtra("totaltime", 0));
    }

    @Test
    public void noMinutesAnOfflineTeacherHangingUpAndTheTimeout() throws Exception {
        improve();
        setMinutes(0);
        VoiceCallActivity call = mentor();
        // With no time left the waiting screen shows the recharge toast, never gets a callId and
        // leaves Serphone with no calls.
        TestServer.await(() -> "账户没有可用的语音通话分钟数，请充值后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(call.callId);
        assertTrue(Serphone.calls().isEmpty());
        call.onBackPressed();
        host.run(50);

        // Time is restored, but setUp brought no teacher online, so this call fails and the screen
        // returns to the plan screen with the offline toast.
        setMinutes(600);
        VoiceCallActivity offline = mentor();
        TestServer.await(() -> host.run(10) instanceof ImproveActivity);
        assertEquals("对方不在线", ShadowToast.getTextOfLatestToast());
        assertEquals("FAILED", Serphone.calls().get(offline.callId));

        // With reachable(false) the call gets an id but is never answered, which leaves room for
        // both the release button and the ring timeout below.
        Serphone.reachable(false);
        VoiceCallActivity hangUp = mentor();
        TestServer.await(() -> hangUp.callId != null);
        hangUp.findViewById(R.id.btn_release).performClick();
        TestServer.await(() -> "RELEASED".equals(Serphone.calls().get(hangUp.callId)));
        assertTrue(host.run(50) instanceof ImproveActivity);

        VoiceCallActivity timeout = mentor();
        TestServer.await(() -> timeout.callId != null);
        // Ten seconds of idle passes the waiting screen's ring timeout, which shows the busy toast
        // and releases the call.
        idleFor(10);
        assertEquals("老师不在线或正忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        TestServer.await(() -> "RELEASED".equals(Serphone.calls().get(timeout.callId)));
        assertTrue(host.run(50) instanceof ImproveActivity);
    }

    @Test
    public void theWhiteBoardRunsTheCallUntilTheStudentEndsIt() throws Exception {
        Serphone.online(TEACHER);
        improve();
        VoiceCallActivity call = mentor();
        WhiteBoardActivity board = board();
        assertTrue(Serphone.loudspeaker());
        // The white board loads the live URL with the voiceCallId appended.
        assertEquals(ApiUrls.whiteboardLiveUrl() + call.voiceCallId, shadowOf((WebView) board.findViewById(R.id.webview)).getLastLoadedUrl());
        JSONObject request = server.obj("calls").getJSONObject(call.voiceCallId);
        // beginTime appears once talking has started, and after 60 seconds of idle the server has
        // recorded a talkTime of 60.
        TestServer.await(() -> request.containsKey("beginTime"));
        idleFor(60);
        TestServer.await(() -> request.getIntValue("talkTime") == 60);
        // Each tap on the time view toggles the loudspeaker: off after the first tap, on again
        // after the second.
        board.findViewById(R.id.time).performClick();
        assertFalse(Serphone.loudspeaker());
        idleFor(1);
        board.findViewById(R.id.time).performClick();
        assertTrue(Serphone.loudspeaker());

        board.onBackPressed();
        // Back asks for confirmation; the title is checked after accepting, which is why click
        // returns the dialog.
        AlertDialog dialog = click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("确定结束语音答疑吗？", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        TestServer.await(() -> "RELEASED".equals(Serphone.calls().get(call.callId)));
        assertTrue(host.run(50) instanceof ImproveActivity);
    }

    @Test
    public void aReleasedCallClosesTheWhiteBoardAndOvertimeReleasesIt() throws Exception {
        Serphone.online(TEACHER);
        improve();
        VoiceCallActivity first = mentor();
        WhiteBoardActivity board = board();
        // The teacher hanging up releases the call, which closes the board and stops its timer's
        // running flag.
        Serphone.hangUp(first.callId);
        TestServer.await(() -> host.run(10) instanceof ImproveActivity);
        assertFalse((Boolean) ReflectionHelpers.getField(board.mTimeText, "mRunning"));

        // With 60 seconds available, a minute of talk brings the warning to end within 300 seconds
        // while the board stays open; 300 more seconds force the release and the return to the
        // plan screen.
        setMinutes(60);
        VoiceCallActivity second = mentor();
        board();
        idleFor(60);
        assertEquals("账户可用分钟数已用完，请在300秒内结束通话", ShadowToast.getTextOfLatestToast());
        assertTrue(host.front() instanceof WhiteBoardActivity);
        idleFor(300);
        assertEquals("通话已超时5分钟，强制下线，请充值后继续", ShadowToast.getTextOfLatestToast());
        TestServer.await(() -> host.run(10) instanceof ImproveActivity);
        assertEquals("RELEASED", Serphone.calls().get(second.callId));
    }
}
