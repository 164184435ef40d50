package com.selvonia.clearn.app.student.net;

import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.ECVoIPCallManager.VoIPCall;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.SdkErrorCode;
import com.yuntongxun.ecsdk.VideoRatio;

/**
 * The app's VoIP calls over the SDK: dials, hangs up, switches the loudspeaker, and hands the
 * SDK's call events (which the SDK delivers on the main thread) to the listener set last (the
 * screen in front).
 */
public class VoipCallManager implements ECVoIPCallManager.OnVoIPListener {
    private static final VoipCallManager INSTANCE = new VoipCallManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static VoipCallListener listener;
    /** From ANSWERED until the call is released or fails. */
    private static boolean callAnswered;

    /**
     * Returns the SDK's call id. The SDK's makeCall carries no user data, so userData (the
     * server's voice call id) stays with the caller. Without a VoIP manager (SDK not connected)
     * the call fails at once with SDK_NOT_INIT, the way the SDK reports an unplaced call.
     */
    public static String makeCall(CallType callType, String callee, String userData) {
        ECVoIPCallManager manager = register();
        if (manager == null) {
            final VoIPCall call = VoIPCall.createCall(callType, callee, SdkErrorCode.SDK_NOT_INIT);
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    INSTANCE.onCallEvents(call);
                }
            });
            return null;
        }
        return manager.makeCall(callType, callee);
    }

    public static void releaseCall(String callId) {
        ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
        if (manager != null && callId != null) manager.releaseCall(callId);
    }

    public static boolean isCallAnswered() {
        return callAnswered;
    }

    public static void enableLoudSpeaker() {
        ECVoIPSetupManager setup = ECDevice.getECVoIPSetupManager();
        if (setup != null) setup.enableLoudSpeaker(!setup.getLoudSpeakerStatus());
    }

    public static boolean isLoudSpeakerOn() {
        ECVoIPSetupManager setup = ECDevice.getECVoIPSetupManager();
        return setup != null && setup.getLoudSpeakerStatus();
    }

    public static void setListener(VoipCallListener callListener) {
        listener = callListener;
        register();
    }

    private static ECVoIPCallManager register() {
        ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
        if (manager != null) manager.setOnVoIPCallListener(INSTANCE);
        return manager;
    }

    @Override
    public void onCallEvents(VoIPCall call) {
        if (call.callState == ECVoIPCallManager.ECCallState.ECCALL_ANSWERED) {
            callAnswered = true;
        } else if (call.callState == ECVoIPCallManager.ECCallState.ECCALL_RELEASED
                || call.callState == ECVoIPCallManager.ECCallState.ECCALL_FAILED) {
            callAnswered = false;
        }
        VoipCallListener l = listener;
        if (l == null) return;
        switch (call.callState) {
            case ECCALL_PROCEEDING: l.onCallProceeding(call.callId); break;
            case ECCALL_ALERTING: l.onCallAlerting(call.callId); break;
            case ECCALL_ANSWERED: l.onCallAnswered(call.callId); break;
            case ECCALL_RELEASED: l.onCallReleased(call.callId); break;
            case ECCALL_FAILED: l.onCallFailed(call.callId, call.reason); break;
            default: break;
        }
    }

    @Override
    public void onVideoRatioChanged(VideoRatio videoRatio) {
        if (listener != null) listener.onVideoRatioChanged(videoRatio);
    }

    @Override
    public void onDtmfReceived(String callId, char dtmf) {
    }

    @Override
    public void onSwitchCallMediaTypeRequest(String callId, CallType callType) {
    }

    @Override
    public void onSwitchCallMediaTypeResponse(String callId, CallType callType) {
    }
}
