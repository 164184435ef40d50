/*
 * Wraps two VoipService binders: one for call control, and one for device and media settings,
 * which is the same binder when the setup one is absent. At construction it gives the service an
 * IVoipCallback. Service events land in that callback, which converts or records them and posts
 * them to the UI thread. There they go to whichever listener is set at that moment. The pending
 * media-switch requests and the one-shot call-back listener are shared between the callback and
 * the app-facing methods. After release, no further events reach this object.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.app.PendingIntent;
import android.os.IBinder;
import android.view.SurfaceView;

import com.yuntongxun.ecsdk.CallStatisticsInfo;
import com.yuntongxun.ecsdk.CameraCapability;
import com.yuntongxun.ecsdk.CameraInfo;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.NetworkStatistic;
import com.yuntongxun.ecsdk.SdkErrorCode;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.VoIPCallUserInfo;
import com.yuntongxun.ecsdk.core.ReturnValue;
import com.yuntongxun.ecsdk.core.VideoCaptureController;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.setup.CallEvents;
import com.yuntongxun.ecsdk.core.setup.InnerCallBackEntity;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Client side of VoIP: both ECVoIPCallManager and ECVoIPSetupManager over the service's
 * VoipService binders. Events come back through an IVoipCallback and reach the app's
 * OnVoIPListener on the UI thread.
 */
public class VoIPManagerImpl implements ECVoIPCallManager, ECVoIPSetupManager {
    private static final String TAG = ECLogger.getLogTag(VoIPManagerImpl.class);

    private final VoipService callService;
    private final VoipService setupService;
    private VideoCaptureController captureController;
    /**
     * Read on the UI thread each time an event is delivered, so a listener set after an event was
     * posted still receives it. When it is null, call events are dropped with a warning and the
     * other events are dropped silently.
     */
    private OnVoIPListener voipListener;
    /**
     * One-shot: set by makeCallBack, and cleared when its result is reported or when the request
     * fails.
     */
    private OnMakeCallBackListener makeCallBackListener;
    /**
     * Media types asked for by the remote side, keyed by call id. onSwitchCallMediaType fills it
     * and responseSwitchCallMediaType consumes it.
     */
    private final Map<String, CallType> switchRequests = new ConcurrentHashMap<String, CallType>();
    /**
     * The sound switches are only stored here and read back by the getters; none of them is sent
     * to the service.
     */
    private boolean incomingSound = true;
    private boolean outgoingSound = true;
    private boolean disconnectSound = true;

    /**
     * Service-facing callback. Its methods run on the caller's thread and post the app
     * notifications to the UI thread.
     */
    private final IVoipCallback callback = new IVoipCallback.Stub() {
        @Override
        public void onCallEvents(CallEvents events) {
            // Converted before posting, so the runnable holds a VoIPCall rather than the service's
            // CallEvents.
            final VoIPCall call = events.toVoIPCall();
            ECHandlerHelper.postRunnOnUI(() -> notifyCallEvents(call));
        }

        @Override
        public void onDtmfReceived(final String callId, final char dtmf) {
            ECHandlerHelper.postRunnOnUI(() -> {
                if (voipListener != null) {
                    voipListener.onDtmfReceived(callId, dtmf);
                }
            });
        }

        @Override
        public void onVideoRatioChanged(final VideoRatio ratio) {
            ECHandlerHelper.postRunnOnUI(() -> {
                if (voipListener != null) {
                    voipListener.onVideoRatioChanged(ratio);
                }
            });
        }

        @Override
        public void onSwitchCallMediaType(final String callId, int type, final boolean request) {
            final CallType callType = VoipManager.callTypeOf(type);
            // Stored before the UI post, even when there is no listener, so that a response given
            // from inside the listener, or later, still finds the requested type.
            if (request) {
                switchRequests.put(callId, callType);
            }
            ECHandlerHelper.postRunnOnUI(() -> {
                if (voipListener == null) {
                    return;
                }
                if (request) {
                    voipListener.onSwitchCallMediaTypeRequest(callId, callType);
                } else {
                    voipListener.onSwitchCallMediaTypeResponse(callId, callType);
                }
            });
        }

        @Override
        public void onMakeCallback(final int code, final String caller, final String called) {
            // Taken and cleared in one step, so only the first result reaches the listener. Later
            // results, and any result with no pending request, are dropped.
            final OnMakeCallBackListener listener = makeCallBackListener;
            makeCallBackListener = null;
            if (listener != null) {
                ECHandlerHelper.postRunnOnUI(() -> listener.onMakeCallback(StringUtils.buildError(code), caller, called));
            }
        }
    };

    /**
     * Only the call binder is given the callback; the setup binder never is.
     */
    private VoIPManagerImpl(VoipService callService, VoipService setupService) {
        this.callService = callService;
        this.setupService = setupService;
        callService.registerCallback(callback);
    }

    /** Null when the service serves no VoIP binder. */
    public static VoIPManagerImpl create(IBinder voipService, IBinder voipSetupService) {
        // A null binder, or one that does not serve VoipService locally, gives null here, and then
        // no manager is made.
        VoipService call = VoipService.Stub.asInterface(voipService);
        if (call == null) {
            ECLogger.e(TAG, "create VoIPManager fail , VoIP service null");
            return null;
        }
        VoipService setup = VoipService.Stub.asInterface(voipSetupService);
        // With no setup binder, every setup call goes to the call binder.
        return new VoIPManagerImpl(call, setup == null ? call : setup);
    }

    public final void setCaptureController(VideoCaptureController controller) {
        this.captureController = controller;
    }

    public final void setPendingIntent(PendingIntent intent) {
        callService.setPendingIntent(intent);
    }

    /**
     * Unregisters first so that no new events are delivered. Runnables that were already posted
     * still run and find null listeners.
     */
    public final void release() {
        callService.unregisterCallback(callback);
        voipListener = null;
        makeCallBackListener = null;
        captureController = null;
    }

    private void notifyCallEvents(VoIPCall call) {
        if (voipListener == null) {
            ECLogger.w(TAG, "notify call events fail , OnVoIPListener null");
            return;
        }
        voipListener.onCallEvents(call);
    }

    @Override
    public void makeCallBack(CallBackEntity callBack, final OnMakeCallBackListener listener) {
        // Stays PARAMETER_EMPTY only when callBack is null; otherwise it becomes the service's
        // failing return value.
        int code = SdkErrorCode.PARAMETER_EMPTY;
        if (callBack != null) {
            makeCallBackListener = listener; // before the request: its result may come back at once
            ReturnValue ret = ReturnValue.parse(callService.makeCallBack(new InnerCallBackEntity(callBack)));
            if (ret.isSuccess()) {
                return;
            }
            // Cleared on failure, so a stray later result is not reported a second time after the
            // error below.
            makeCallBackListener = null;
            code = ret.getRetValue();
        }
        // Failures are reported through the listener on the UI thread rather than thrown. With a
        // null callBack, caller and called are reported as null.
        if (listener != null) {
            final int error = code;
            ECHandlerHelper.postRunnOnUI(() -> listener.onMakeCallback(StringUtils.buildError(error),
                    callBack == null ? null : callBack.caller, callBack == null ? null : callBack.called));
        }
    }

    /** A refused call is reported to the OnVoIPListener as ECCALL_FAILED and gives null. */
    @Override
    public String makeCall(CallType callType, String callee) {
        // A missing type or callee never reaches the service. The refusal event comes from
        // VoIPCall.createCall and is posted like a service event.
        if (callType == null || StringUtils.isNullOrEmpty(callee)) {
            final VoIPCall call = VoIPCall.createCall(callType, callee);
            ECHandlerHelper.postRunnOnUI(() -> notifyCallEvents(call));
            return null;
        }
        String callId = callService.makeCall(callType, callee);
        // The service gives a null or empty id when the native call cannot start; that case is
        // reported with SDK_INTERFACE_ACCESS_ERROR.
        if (StringUtils.isNullOrEmpty(callId)) {
            final VoIPCall call = VoIPCall.createCall(callType, callee, SdkErrorCode.SDK_INTERFACE_ACCESS_ERROR);
            ECHandlerHelper.postRunnOnUI(() -> notifyCallEvents(call));
            return null;
        }
        return callId;
    }

    @Override
    public void releaseCall(String callId) {
        // Null or empty ids are ignored without any report, here and in acceptCall and rejectCall.
        if (!StringUtils.isNullOrEmpty(callId)) {
            callService.releaseCall(callId);
        }
    }

    @Override
    public void acceptCall(String callId) {
        if (!StringUtils.isNullOrEmpty(callId)) {
            callService.acceptCall(callId);
        }
    }

    @Override
    public void rejectCall(String callId, int reason) {
        if (!StringUtils.isNullOrEmpty(callId)) {
            callService.rejectCall(callId, reason);
        }
    }

    @Override
    public void requestSwitchCallMediaType(String callId, CallType callType) {
        // Unlike the call-control methods above, the id and type are passed on unchecked.
        callService.requestSwitchCallMediaType(callId, callType);
    }

    /** ACCEPT answers with the requested type, IGNORE with the call's current one. */
    @Override
    public void responseSwitchCallMediaType(String callId, SwitchMediaTypeAction action) {
        // Removing the entry consumes the pending request, so a second response for the same call
        // falls back to the current type. Example: the remote side asked for VIDEO; ACCEPT sends
        // VIDEO, while IGNORE sends whatever getCallType reports for the call.
        CallType requested = callId == null ? null : switchRequests.remove(callId);
        callService.responseSwitchCallMediaType(callId,
                action == SwitchMediaTypeAction.ACCEPT && requested != null ? requested : callService.getCallType(callId));
    }

    @Override
    public void setOnVoIPCallListener(OnVoIPListener listener) {
        // Takes effect for events not yet delivered, including ones already posted to the UI
        // thread.
        this.voipListener = listener;
    }

    @Override
    public void sendDTMF(String callId, char dtmf) {
        callService.sendDTMF(callId, dtmf);
    }

    /** width and height choose the camera's matching capability (else its first one). */
    @Override
    public void selectCamera(int camera, int width, int height, Rotate rotate, boolean mirror) {
        // Queried fresh on each call, through the setup binder.
        CameraInfo[] infos = getCameraInfos();
        if (infos == null) {
            ECLogger.e(TAG, "select camera fail , no camera");
            return;
        }
        for (CameraInfo info : infos) {
            // Cameras are matched by their reported index, not by their position in the array. A
            // camera with no capabilities is skipped as if it were absent.
            if (info.index != camera || info.caps == null || info.caps.length == 0) {
                continue;
            }
            // Falls back to the first capability when none has the exact size. Example: with caps
            // 640x480 and 1280x720, asking for 1280x720 picks the second, and asking for 320x240
            // picks 640x480.
            CameraCapability cap = info.caps[0];
            for (CameraCapability c : info.caps) {
                if (c.width == width && c.height == height) {
                    cap = c;
                    break;
                }
            }
            // Sends the chosen capability's own maxFPS. A null rotate is sent as ROTATE_AUTO's
            // ordinal.
            setupService.selectCamera(camera, cap.index, cap.maxFPS,
                    rotate == null ? Rotate.ROTATE_AUTO.ordinal() : rotate.ordinal(), mirror);
            return;
        }
        // Reached only when no camera has this index together with at least one capability.
        ECLogger.e(TAG, "select camera fail , camera %d not found", camera);
    }

    @Override
    public CameraInfo[] getCameraInfos() {
        return setupService.getCameraInfos();
    }

    /** Only the local preview goes through the capture controller; the remote view is drawn natively. */
    @Override
    public void setVideoView(SurfaceView localView, SurfaceView remoteView) {
        // Without a capture controller the local view is ignored; remoteView is never used.
        if (captureController != null) {
            captureController.setSurface(localView);
        }
    }

    @Override
    public void setVideoView(SurfaceView remoteView) {
        ECLogger.d(TAG, "remote view is rendered by the engine");
    }

    @Override
    public void setVideoBitRates(int bitRate) {
        setupService.setVideoBitRates(bitRate);
    }

    @Override
    public void setVoIPCallUserInfo(VoIPCallUserInfo info) {
        if (info != null) {
            setupService.setUserName(info.getNickName());
        }
    }

    @Override
    public void setOutGoingRingUrl(boolean isIvr, String ring) {
        // isIvr is not used; only the ring path reaches the service.
        setupService.enableRingBackTone(ring);
    }

    @Override
    public void setInComingRingUrl(boolean isIvr, String ring) {
        ECLogger.d(TAG, "incoming ring is played by the app: %s", ring);
    }

    @Override
    public void setBusyRingTone(boolean isIvr, String ring) {
        ECLogger.d(TAG, "busy tone is played by the app: %s", ring);
    }

    @Override
    public void setIncomingCallRingSilent() {
        // Has the same effect as setIncomingSoundEnabled(false).
        incomingSound = false;
    }

    @Override
    public void setIncomingSoundEnabled(boolean flag) {
        incomingSound = flag;
    }

    @Override
    public void setOutgoingSoundEnabled(boolean flag) {
        outgoingSound = flag;
    }

    @Override
    public void setDisconnectSoundEnabled(boolean flag) {
        disconnectSound = flag;
    }

    @Override
    public boolean isIncomingSoundEnabled() {
        return incomingSound;
    }

    @Override
    public boolean isOutgoingSoundEnabled() {
        return outgoingSound;
    }

    @Override
    public boolean isDisconnectSoundEnabled() {
        return disconnectSound;
    }

    @Override
    public String getCurrentCall() {
        return callService.getCurrentCall();
    }

    @Override
    public CallType getCallType(String callId) {
        return callService.getCallType(callId);
    }

    @Override
    public CallStatisticsInfo getCallStatistics(String callId, boolean clearDB) {
        String statistics = setupService.getCallStatistics(callId, clearDB);
        // Null or empty statistics text yields null instead of a parsed object.
        return StringUtils.isNullOrEmpty(statistics) ? null : new CallStatisticsInfo(statistics);
    }

    @Override
    public NetworkStatistic getNetworkStatistic(String callId) {
        return setupService.getNetworkStatistic(callId);
    }

    @Override
    public AudioMode getAudioConfigMode(AudioType audioType) {
        // The service answers with an AudioMode ordinal, and anything outside the enum, such as
        // -1, yields null. audioType must be non-null because its ordinal is sent.
        int mode = setupService.getAudioConfigMode(audioType.ordinal());
        return mode >= 0 && mode < AudioMode.values().length ? AudioMode.values()[mode] : null;
    }

    @Override
    public int setAudioConfigEnabled(AudioType audioType, boolean enabled, AudioMode mode) {
        // Both enums are sent as ordinals, so neither may be null.
        return setupService.setAudioConfigEnabled(audioType.ordinal(), enabled, mode.ordinal());
    }

    @Override
    public boolean getAudioConfig(AudioType audioType) {
        return setupService.getAudioConfig(audioType.ordinal());
    }

    @Override
    public int enableLoudSpeaker(boolean outputOpened) {
        return setupService.enableLoudSpeaker(outputOpened);
    }

    @Override
    public boolean getLoudSpeakerStatus() {
        return setupService.getLoudSpeakerStatus();
    }

    @Override
    public void setCodecEnabled(Codec codec, boolean enable) {
        // Codec is sent as its ordinal, so it must be non-null.
        setupService.setCodecEnabled(codec.ordinal(), enable);
    }

    @Override
    public boolean getCodecEnabled(Codec codec) {
        return setupService.getCodecEnabled(codec.ordinal());
    }

    @Override
    public int setMute(boolean isMute) {
        return setupService.setMute(isMute);
    }

    @Override
    public boolean getMuteStatus() {
        return setupService.getMuteStatus();
    }

    /** The engine has no SRTP switch. */
    @Override
    public int setSrtpEnabled(boolean enabled, SrtpMode secure, int type, String key) {
        // Always returns -1 and sends nothing to the service.
        ECLogger.e(TAG, "setSrtpEnabled not supported by the engine");
        return -1;
    }
}
