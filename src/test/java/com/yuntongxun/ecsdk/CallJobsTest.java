/*
 * Tests the SDK's VoIP call manager and setup manager while SerphoneCalls plays the far side:
 * incoming calls, remote DTMF and media switch requests, plus a map of engine settings. setUp
 * starts an SdkSession and brings the teacher online, so any call to TEACHER is answered. The
 * session logs in, hands out the voip and setup managers, waits for a call to reach a state, and
 * collects the callbacks it hears in heard and reported calls in calls. CallReceiver, registered
 * for ACTION_VOIP_CALL, collects incoming calls when the login was given the matching
 * PendingIntent; tearDown stops the SDK host.
 */
package com.yuntongxun.ecsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.selvonia.clearn.app.student.TestServer;
import com.yuntongxun.ecsdk.ECVoIPCallManager.CallBackEntity;
import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.ECVoIPCallManager.ECCallDirect;
import com.yuntongxun.ecsdk.ECVoIPCallManager.VoIPCall;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.AudioMode;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.AudioType;
import com.yuntongxun.ecsdk.ECVoIPSetupManager.Codec;
import com.yuntongxun.ecsdk.booter.ECNotifyReceiver;
import com.yuntongxun.ecsdk.core.ClientConstants;
import com.yuntongxun.ecsdk.core.SdkHost;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.serphone.Serphone;
import stubs.serphone.SerphoneCalls;

import static com.yuntongxun.ecsdk.ECVoIPCallManager.ECCallState.ECCALL_ANSWERED;
import static com.yuntongxun.ecsdk.ECVoIPCallManager.ECCallState.ECCALL_FAILED;
import static com.yuntongxun.ecsdk.ECVoIPCallManager.ECCallState.ECCALL_RELEASED;

/** The SDK's call and setup jobs over the stand-in of its native library (stubs.serphone). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CallJobsTest {
    private static final String ME = "13800000001", TEACHER = "13900000001";
    private SdkSession s;

    /** The app's receiver of SDK notices; keeps the calls it is told of. */
    public static class CallReceiver extends ECNotifyReceiver {
        /**
         * A CopyOnWriteArrayList lets the test poll size and read entries while arrivals are
         * appended, without extra locking.
         */
        final List<Intent> arrived = new CopyOnWriteArrayList<>();
        @Override public void onCallArrived(Context context, Intent intent) { arrived.add(intent); }
        @Override public void onReceivedMessage(Context context, ECMessage msg) { }
        @Override public void onReceiveGroupNoticeMessage(Context context, ECGroupNoticeMessage msg) { }
        @Override public void onNotificationClicked(Context context, int notifyId, String sessionId) { }
    }

    @Before
    public void setUp() throws Exception {
        s = SdkSession.start();
        Serphone.online(TEACHER);
    }

    @After
    public void tearDown() throws Exception {
        SdkHost.stop();
    }

    /** The app's receiver, and the call intent it hands to the SDK: a broadcast to it. */
    private CallReceiver receiver() {
        CallReceiver r = new CallReceiver();
        // Not exported; the call intent carries the package name, so the broadcast still reaches
        // this receiver.
        s.app.registerReceiver(r, new IntentFilter(ClientConstants.ACTION_VOIP_CALL), Context.RECEIVER_NOT_EXPORTED);
        return r;
    }

    private PendingIntent callIntent() {
        Intent call = new Intent(ClientConstants.ACTION_VOIP_CALL).setPackage(s.app.getPackageName());
        // Mutable, so the SDK can fill in the call id, caller and call type as extras when it
        // sends the intent.
        return PendingIntent.getBroadcast(s.app, 0, call, PendingIntent.FLAG_MUTABLE);
    }

    @Test
    public void incomingCallsReachTheAppAndAreAnsweredRejectedAndReleased() throws Exception {
        CallReceiver r = receiver();
        s.login(ME, callIntent());
        // Returns the new call's id; its arrival is broadcast once, and it becomes the current
        // call before anyone answers.
        String id = SerphoneCalls.incoming(TEACHER, 0);
        TestServer.await(() -> r.arrived.size() == 1);
        Intent call = r.arrived.get(0);
        assertEquals(id, call.getStringExtra(ECDevice.CALLID));
        assertEquals(TEACHER, call.getStringExtra(ECDevice.CALLER));
        assertEquals(CallType.VOICE, call.getSerializableExtra(ECDevice.CALLTYPE));
        assertEquals(id, s.setup().getCurrentCall());

        s.voip().acceptCall(id);
        VoIPCall answered = s.await(id, ECCALL_ANSWERED);
        assertEquals(ECCallDirect.EC_INCOMING, answered.direct);
        assertEquals(TEACHER, answered.caller);
        s.voip().releaseCall(id);
        // Releasing the answered call clears the current call.
        s.await(id, ECCALL_RELEASED);
        assertNull(s.setup().getCurrentCall());

        String second = SerphoneCalls.incoming(TEACHER, 0);
        TestServer.await(() -> r.arrived.size() == 2);
        // The reason given when rejecting comes back as the released call's reason.
        s.voip().rejectCall(second, 175603);
        assertEquals(175603, s.await(second, ECCALL_RELEASED).reason);
    }

    @Test
    public void duringACallKeysMuteSpeakerMediaAndStatisticsWork() throws Exception {
        s.login(ME, null);
        String id = s.voip().makeCall(CallType.VOICE, TEACHER);
        s.await(id, ECCALL_ANSWERED);
        assertEquals(id, s.setup().getCurrentCall());
        assertEquals(CallType.VOICE, s.setup().getCallType(id));
        // The engine records sent keys in order as "5#", and a remote key reaches the session as
        // "dtmf 1".
        s.voip().sendDTMF(id, '5');
        s.voip().sendDTMF(id, '#');
        assertEquals("5#", SerphoneCalls.dtmf(id));
        SerphoneCalls.remoteDtmf(id, '1');
        s.awaitHeard("dtmf 1");

        assertFalse(s.setup().getMuteStatus());
        // setMute returns 0 on success, and the mute status reads back true.
        assertEquals(0, s.setup().setMute(true));
        assertTrue(s.setup().getMuteStatus());
        s.setup().enableLoudSpeaker(true);
        assertTrue(s.setup().getLoudSpeakerStatus());

        // Our switch request is answered by the far side; its own request is accepted, after which
        // the call type reads back VIDEO.
        s.voip().requestSwitchCallMediaType(id, CallType.VIDEO);
        s.awaitHeard("switch response VIDEO");
        SerphoneCalls.remoteSwitch(id, CallType.VIDEO.ordinal());
        s.awaitHeard("switch request VIDEO");
        s.voip().responseSwitchCallMediaType(id, ECVoIPCallManager.SwitchMediaTypeAction.ACCEPT);
        assertEquals(CallType.VIDEO, s.setup().getCallType(id));

        // Thirty idle seconds give a duration of 30 and 30 × 32000 = 960000 bytes sent across
        // Wi-Fi and mobile; the statistics with true cover those 30 seconds while false reports 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        NetworkStatistic net = s.setup().getNetworkStatistic(id);
        assertEquals(30, net.getDuration());
        assertEquals(30 * 32000, net.getWifiTxBytes() + net.getMobileTxBytes());
        JSONObject stats = new JSONObject(s.setup().getCallStatistics(id, true).getStatistics());
        assertEquals(30, stats.getInt("duration"));
        assertEquals(0, new JSONObject(s.setup().getCallStatistics(id, false).getStatistics()).getInt("duration"));
        s.voip().releaseCall(id);
        s.await(id, ECCALL_RELEASED);
        assertNull(s.setup().getCurrentCall());

        // A callback between two online numbers reports code 200 with both numbers.
        CallBackEntity back = new CallBackEntity();
        back.caller = ME;
        back.called = TEACHER;
        s.voip().makeCallBack(back, (e, caller, called) -> s.heard.add("callback " + e.errorCode + " " + caller + " " + called));
        s.awaitHeard("callback 200 " + ME + " " + TEACHER);
    }

    @Test
    public void setupSettingsReachTheEngineAndReadBack() throws Exception {
        ECVoIPSetupManager m = s.login(ME, null).setup();
        // The engine's settings map, read after each setter to see what actually reached it.
        Map<String, Object> engine = SerphoneCalls.settings();
        assertTrue(m.isIncomingSoundEnabled() && m.isOutgoingSoundEnabled() && m.isDisconnectSoundEnabled());
        m.setIncomingCallRingSilent();
        m.setOutgoingSoundEnabled(false);
        m.setDisconnectSoundEnabled(false);
        assertFalse(m.isIncomingSoundEnabled() || m.isOutgoingSoundEnabled() || m.isDisconnectSoundEnabled());
        // Only the ringback url reaches the engine; the incoming and busy tones set the same way
        // leave no value in it.
        m.setOutGoingRingUrl(false, "ringback.wav");
        m.setInComingRingUrl(false, "incoming.wav");
        m.setBusyRingTone(false, "busy.wav");
        assertEquals("ringback.wav", engine.get("ringback"));
        assertFalse(engine.containsValue("incoming.wav") || engine.containsValue("busy.wav"));

        // G729 starts enabled and can be switched off without affecting SILK16K.
        assertTrue(m.getCodecEnabled(Codec.Codec_G729));
        m.setCodecEnabled(Codec.Codec_G729, false);
        assertFalse(m.getCodecEnabled(Codec.Codec_G729));
        assertTrue(m.getCodecEnabled(Codec.Codec_SILK16K));
        // No echo cancel mode until one is set; setting it returns 0 and leaves noise suppression
        // off.
        assertNull(m.getAudioConfigMode(AudioType.AUDIO_EC));
        assertEquals(0, m.setAudioConfigEnabled(AudioType.AUDIO_EC, true, AudioMode.EC_Aecm));
        assertTrue(m.getAudioConfig(AudioType.AUDIO_EC));
        assertEquals(AudioMode.EC_Aecm, m.getAudioConfigMode(AudioType.AUDIO_EC));
        assertFalse(m.getAudioConfig(AudioType.AUDIO_NS));
        // Enabling SRTP is refused with -1.
        assertEquals(-1, m.setSrtpEnabled(true, ECVoIPSetupManager.SrtpMode.STANDARD, 0, "key"));
        m.setVideoBitRates(600);
        assertEquals(600, engine.get("bitrate"));
        // A null user info leaves the previously set name in place.
        m.setVoIPCallUserInfo(new VoIPCallUserInfo(ME, "Xiaoming"));
        m.setVoIPCallUserInfo(null);
        assertEquals("Xiaoming", engine.get("user"));
        // a voice build of the library has no camera: nothing to select
        assertNull(m.getCameraInfos());
    }

    @Test
    public void callErrorsAreReportedAsTheCodeChecksThem() throws Exception {
        CallReceiver r = receiver();
        s.login(ME, null);
        // A null call type or an empty callee returns no id, and each is reported as a failed call
        // with PARAMETER_EMPTY.
        assertNull(s.voip().makeCall(null, TEACHER));
        assertNull(s.voip().makeCall(CallType.VOICE, ""));
        TestServer.await(() -> s.calls.size() == 2);
        for (VoIPCall c : s.calls) assertTrue(c.callState == ECCALL_FAILED && c.reason == SdkErrorCode.PARAMETER_EMPTY);
        // Statistics for an unknown call id are null.
        assertNull(s.setup().getCallStatistics("none", false));
        assertNull(s.setup().getNetworkStatistic("none"));
        // A null entity reports 170002, and an offline callee reports 175404.
        s.voip().makeCallBack(null, (e, caller, called) -> s.heard.add("callback " + e.errorCode));
        CallBackEntity offline = new CallBackEntity();
        offline.caller = ME;
        offline.called = "13900000009";
        s.voip().makeCallBack(offline, (e, caller, called) -> s.heard.add("callback " + e.errorCode));
        s.awaitHeard("callback 170002");
        s.awaitHeard("callback 175404");

        // no call intent given: the incoming call is not announced; the receiver drops notices without opcode or after a full exit
        String unannounced = SerphoneCalls.incoming(TEACHER, 0);
        // Without a call intent at login the incoming call still becomes current but reaches no
        // receiver.
        TestServer.await(() -> unannounced.equals(s.setup().getCurrentCall()));
        Intent call = new Intent(ClientConstants.ACTION_VOIP_CALL).putExtra(ECDevice.CALLID, "c1");
        // Delivered by hand: first without the option type, then with it but after the fully-exit
        // flag is saved; neither reaches onCallArrived.
        r.onReceive(s.app, call);
        s.app.getSharedPreferences("system_config_prefs", Context.MODE_PRIVATE).edit().putBoolean("settings_fully_exit", true).commit();
        r.onReceive(s.app, call.putExtra("sdk_notify_option_type", 1));
        assertTrue(r.arrived.isEmpty());

        // After logout a callback request reports SDK_NOT_LOGIN instead of reaching the far side.
        ECDevice.logout(() -> s.heard.add("logout"));
        s.awaitHeard("logout");
        s.voip().makeCallBack(offline, (e, caller, called) -> s.heard.add("callback " + e.errorCode));
        s.awaitHeard("callback " + SdkErrorCode.SDK_NOT_LOGIN);
    }
}
