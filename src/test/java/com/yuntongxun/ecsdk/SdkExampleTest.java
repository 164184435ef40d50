/*
 * Runs the README's library example end to end: initialise the SDK, log in from the init callback,
 * then, once connected, register a VoIP listener and place a voice call. The callee number is
 * first put online with Serphone, and it is the same number the call dials. The listener records
 * every call state and releases the call when it is answered. The test then waits for a released
 * state and checks the exact sequence of states.
 */
package com.yuntongxun.ecsdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.selvonia.clearn.app.student.TestServer;
import com.yuntongxun.ecsdk.ECVoIPCallManager.ECCallState;
import com.yuntongxun.ecsdk.core.SdkHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.serphone.Serphone;

/** The README's example of the SDK used as a library, run against the stand-in of its native library. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkExampleTest {

    @After
    public void tearDown() throws Exception {
        // SdkHost.stop logs out, uninitialises and destroys the service, so the next test's
        // SdkHost.start begins from a fresh SDK.
        SdkHost.stop();
    }

    @Test
    public void theReadmeExampleLogsInAndCalls() throws Exception {
        SdkHost.start();
        Serphone.online("13900000001");
        Context context = RuntimeEnvironment.getApplication();
        // A copy-on-write list, so the polling condition in TestServer.await can read it while the
        // call callbacks add to it.
        List<ECCallState> states = new CopyOnWriteArrayList<>();
        // README: the SDK as a library
        ECVoIPCallManager.OnVoIPListener listener = new ECVoIPCallManager.OnVoIPListener() {
            @Override public void onCallEvents(ECVoIPCallManager.VoIPCall call) {
                states.add(call.callState);
                // Releasing on answer is what leads to the ECCALL_RELEASED event that the final
                // wait looks for; without it, the wait would not end on a released state.
                if (call.callState == ECCallState.ECCALL_ANSWERED) ECDevice.getECVoIPCallManager().releaseCall(call.callId);
            }
            @Override public void onDtmfReceived(String callId, char dtmf) { }
            @Override public void onSwitchCallMediaTypeRequest(String callId, ECVoIPCallManager.CallType type) { }
            @Override public void onSwitchCallMediaTypeResponse(String callId, ECVoIPCallManager.CallType type) { }
            @Override public void onVideoRatioChanged(VideoRatio ratio) { }
        };
        ECDevice.initial(context, new ECDevice.InitListener() {
            @Override public void onInitialized() {
                ECInitParams params = ECInitParams.createParams();
                params.setUserid("13800000001");
                params.setAppKey("app-key");
                params.setToken("token");
                params.setOnDeviceConnectListener(new ECDevice.OnECDeviceConnectListener() {
                    @Override public void onConnect() {
                        // The listener is set here, after the connection and before makeCall, so
                        // the call's first event, PROCEEDING, already reaches it.
                        ECDevice.getECVoIPCallManager().setOnVoIPCallListener(listener);
                        ECDevice.getECVoIPCallManager().makeCall(ECVoIPCallManager.CallType.VOICE, "13900000001");
                    }
                    @Override public void onDisconnect(ECError error) { }
                    @Override public void onConnectState(ECDevice.ECConnectState state, ECError error) { }
                });
                ECDevice.login(params);
            }
            @Override public void onError(Exception e) { }
        });
        // end of the example
        TestServer.await(() -> states.contains(ECCallState.ECCALL_RELEASED));
        // The list must match exactly, so each state must come once and in this order; a repeated
        // or extra event fails the test.
        assertEquals(Arrays.asList(ECCallState.ECCALL_PROCEEDING, ECCallState.ECCALL_ALERTING, ECCallState.ECCALL_ANSWERED,
                ECCallState.ECCALL_RELEASED), states);
    }
}
