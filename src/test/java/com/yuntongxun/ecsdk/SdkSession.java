/*
 * Test session that stands in for an app using the SDK, and is itself the VoIP and connect
 * listener. Call events go into calls; every other event is recorded as a string in heard. start
 * resets the process through SdkHost. login initialises only when needed, logs in and waits until
 * onConnectState records CONNECT_SUCCESS, and only then registers itself on the call manager. The
 * await helpers poll these lists through TestServer.await.
 */
package com.yuntongxun.ecsdk;

import android.app.PendingIntent;
import android.app.Application;

import com.selvonia.clearn.app.student.TestServer;
import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.ECVoIPCallManager.ECCallState;
import com.yuntongxun.ecsdk.ECVoIPCallManager.VoIPCall;
import com.yuntongxun.ecsdk.core.SdkHost;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Test support: the SDK started and logged in as an app uses it, with what its listeners heard, in order. */
final class SdkSession implements ECVoIPCallManager.OnVoIPListener, ECDevice.OnECDeviceConnectListener {
    static final String APP_KEY = "app-key", TOKEN = "token";
    final Application app = RuntimeEnvironment.getApplication();
    final List<VoIPCall> calls = new CopyOnWriteArrayList<>();
    final List<String> heard = new CopyOnWriteArrayList<>();

    /** A new process: the service ready for binding, the stand-in's cloud reset. */
    static SdkSession start() throws Exception {
        SdkHost.start();
        return new SdkSession();
    }

    /** ECDevice.initial, then ECDevice.login with the call intent (may be null); waits for the connect listener. */
    SdkSession login(String user, PendingIntent callIntent) throws Exception {
        // A second login in the same session skips ECDevice.initial and reuses the earlier
        // initialisation.
        if (!ECDevice.isInitialized()) {
            ECDevice.initial(app, initListener());
            TestServer.await(ECDevice::isInitialized);
        }
        ECInitParams params = ECInitParams.createParams();
        params.setUserid(user);
        params.setAppKey(APP_KEY);
        params.setToken(TOKEN);
        params.setOnDeviceConnectListener(this);
        params.setPendingIntent(callIntent);
        // The wait only looks at entries added after this index, so a CONNECT_SUCCESS left by an
        // earlier login cannot end it.
        int before = heard.size();
        ECDevice.login(params);
        TestServer.await(() -> heard.subList(before, heard.size()).contains("CONNECT_SUCCESS"));
        // The call manager can be null, so the VoIP listener is attached only when one is
        // returned.
        if (ECDevice.getECVoIPCallManager() != null) ECDevice.getECVoIPCallManager().setOnVoIPCallListener(this);
        return this;
    }

    ECDevice.InitListener initListener() {
        return new ECDevice.InitListener() {
            @Override public void onInitialized() { }
            @Override public void onError(Exception e) { heard.add("init error " + e.getMessage()); }
        };
    }

    ECVoIPCallManager voip() {
        return ECDevice.getECVoIPCallManager();
    }

    ECVoIPSetupManager setup() {
        return ECDevice.getECVoIPSetupManager();
    }

    /** Waits for the call's event in that state and returns it. */
    VoIPCall await(String callId, ECCallState state) throws Exception {
        // A one-element array, because the lambda cannot assign to a local variable.
        VoIPCall[] found = new VoIPCall[1];
        TestServer.await(() -> {
            // The loop does not stop at the first match, so if several events are in that state
            // the last one recorded wins. A null callId matches any call.
            for (VoIPCall c : calls) if (c.callState == state && (callId == null || callId.equals(c.callId))) found[0] = c;
            return found[0] != null;
        });
        return found[0];
    }

    void awaitHeard(String what) throws Exception {
        TestServer.await(() -> heard.contains(what));
    }

    @Override public void onCallEvents(VoIPCall call) { calls.add(call); }
    @Override public void onDtmfReceived(String callId, char dtmf) { heard.add("dtmf " + dtmf); }
    @Override public void onSwitchCallMediaTypeRequest(String callId, CallType type) { heard.add("switch request " + type); }
    @Override public void onSwitchCallMediaTypeResponse(String callId, CallType type) { heard.add("switch response " + type); }
    @Override public void onVideoRatioChanged(VideoRatio ratio) { heard.add("ratio"); }
    @Override public void onConnect() { heard.add("connect"); }
    /**
     * A disconnect with no error is recorded as "disconnect null".
     */
    @Override public void onDisconnect(ECError error) { heard.add("disconnect " + (error == null ? null : error.errorCode)); }
    @Override public void onConnectState(ECDevice.ECConnectState state, ECError error) {
        heard.add(state.name());
        // A failure is recorded twice, first as the state name and then as "failed <code>", so
        // tests can wait for either entry.
        if (state == ECDevice.ECConnectState.CONNECT_FAILED) heard.add("failed " + error.errorCode);
    }
}
