/*
 * Runs on the service side and implements each VoipService method by calling IVoIPNative. It
 * converts CallType to and from ints, and keeps its own record of call types and of the current
 * call id. create registers onVoIPCallBack as the native event entry point, and each event is
 * offered to the listeners until one claims it. onCallState is the hook for call-state updates,
 * and makeCall feeds it too. The VoipCallback given to setCallback carries events to clients, so
 * it must be set before any client registers.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.app.PendingIntent;
import android.content.Context;

import com.yuntongxun.ecsdk.CameraInfo;
import com.yuntongxun.ecsdk.NetworkStatistic;
import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.core.IMEventCallback;
import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.jni.IVoIPNative;
import com.yuntongxun.ecsdk.core.listener.VoipListener;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.setup.InnerCallBackEntity;
import com.yuntongxun.ecsdk.core.util.StringUtils;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Service-side VoIP engine over IVoIPNative. Native events arrive at onVoIPCallBack(event, json,
 * state, serial) and go to the listeners (IMEventCallback form) in order until one consumes them:
 * 0-6 call state (ECCallState ordinal; json callid/caller/called/type, state = reason),
 * 7 incoming call, 8 video ratio, 9 DTMF (callid/dtmf), 10/11 media switch request/response
 * (callid/type), 12 call-back result (state = code; json caller/called).
 * Call types travel as CallType ordinals.
 */
public class VoipManager extends VoipService.Stub {
    private static final String TAG = ECLogger.getLogTag(VoipManager.class);

    /**
     * Copy-on-write, so listeners can be added while a native event is being dispatched.
     */
    private final List<IMEventCallback> listeners = new CopyOnWriteArrayList<IMEventCallback>();
    /**
     * Type per call id. makeCall, onCallState and an accepted media switch write it; acceptCall
     * and getCallType read it.
     */
    private final Map<String, CallType> callTypes = new ConcurrentHashMap<String, CallType>();
    private VoipCallback callback;
    /**
     * Id of the last started call, cleared only when that same call ends.
     */
    private String currentCall;

    public static VoipManager create(Context context, VoipListener listener) {
        VoipManager manager = new VoipManager();
        manager.addListener(listener);
        // The native side calls back by method name and JNI signature. This one matches
        // onVoIPCallBack(int, String, int, int) returning void, so renaming that method or
        // changing its parameters stops event delivery.
        IVoIPNative.setVoIPCallBackParams(manager, "onVoIPCallBack", "(ILjava/lang/String;II)V");
        return manager;
    }

    public void onVoIPCallBack(int event, String message, int state, int serial) {
        ECLogger.debug(TAG, "[onVoIPCallBack] event: %d, message: %s, state: %d, serial: %d",
                event, StringUtils.nullAsNil(message), state, serial);
        for (IMEventCallback listener : listeners) {
            // The first listener that returns true claims the event, and later listeners do not
            // see it. An event no listener claims is only logged.
            if (listener.onEvent(event, message, state, serial)) {
                return;
            }
        }
    }

    public final void addListener(IMEventCallback listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public final void setCallback(VoipCallback callback) {
        this.callback = callback;
    }

    /** Tracks the live call: a started call becomes current, a released or failed one is dropped. */
    public final void onCallState(String callId, CallType callType, boolean ended) {
        // Empty ids are ignored, so a failed makeCall that returned an empty id leaves the current
        // call unchanged.
        if (StringUtils.isNullOrEmpty(callId)) {
            return;
        }
        // Ending a call other than the current one removes only that call's type.
        if (ended) {
            callTypes.remove(callId);
            if (callId.equals(currentCall)) {
                currentCall = null;
            }
            return;
        }
        // A null type keeps any type already recorded for the call.
        if (callType != null) {
            callTypes.put(callId, callType);
        }
        currentCall = callId;
    }

    /** Call type of a native type number; unknown numbers read as VOICE. */
    public static CallType callTypeOf(int type) {
        // Example: type 0, a negative value, or any value of values().length or more gives VOICE;
        // the other ordinals map directly.
        return type > 0 && type < CallType.values().length ? CallType.values()[type] : CallType.VOICE;
    }

    static int typeOf(CallType callType) {
        // Null is sent as VOICE's ordinal.
        return callType == null ? CallType.VOICE.ordinal() : callType.ordinal();
    }

    @Override
    public String makeCall(CallType callType, String callee) {
        String callId = IVoIPNative.makeCall(typeOf(callType), callee);
        // Recorded as current before any native state event arrives, so getCurrentCall reflects an
        // outgoing call at once.
        onCallState(callId, callType, false);
        return callId;
    }

    @Override
    public String makeCallBack(InnerCallBackEntity e) {
        // The client parses the returned text with ReturnValue to decide success.
        return IVoIPNative.makeCallBack(e.callerSerNum, e.calledSerNum, e.caller, e.called, "", 2);
    }

    @Override
    public int acceptCall(String callId) {
        // A call with no recorded type is accepted as VOICE.
        return IVoIPNative.acceptCall(callId, typeOf(callTypes.get(callId)));
    }

    @Override
    public int releaseCall(String callId) {
        return IVoIPNative.releaseCall(callId, 0);
    }

    @Override
    public int rejectCall(String callId, int reason) {
        return IVoIPNative.rejectCall(callId, reason);
    }

    @Override
    public int requestSwitchCallMediaType(String callId, CallType callType) {
        return IVoIPNative.requestSwitchCallMediaType(callId, typeOf(callType));
    }

    @Override
    public int responseSwitchCallMediaType(String callId, CallType callType) {
        int ret = IVoIPNative.responseSwitchCallMediaType(callId, typeOf(callType));
        // Only a zero native return updates the recorded type. A null type is recorded as VOICE,
        // which matches what typeOf sent.
        if (ret == 0) {
            callTypes.put(callId, callType == null ? CallType.VOICE : callType);
        }
        return ret;
    }

    @Override
    public int sendDTMF(String callId, char dtmf) {
        return IVoIPNative.sendDTMF(callId, dtmf);
    }

    @Override
    public void registerCallback(IVoipCallback cb) {
        // Registrations made before setCallback are silently dropped.
        if (callback != null) {
            callback.register(cb);
        }
    }

    @Override
    public void unregisterCallback(IVoipCallback cb) {
        if (callback != null) {
            callback.unregister(cb);
        }
    }

    @Override
    public void setPendingIntent(PendingIntent intent) {
        AppContextHolder.setPendingIntent(intent);
    }

    @Override
    public String getCurrentCall() {
        return currentCall;
    }

    @Override
    public CallType getCallType(String callId) {
        // Unknown or null ids give null. On the client's IGNORE path that null comes back to
        // responseSwitchCallMediaType, where typeOf turns it into VOICE.
        return callId == null ? null : callTypes.get(callId);
    }

    @Override
    public CameraInfo[] getCameraInfos() {
        return IVoIPNative.getCameraInfo();
    }

    @Override
    public int selectCamera(int cameraIndex, int capabilityIndex, int fps, int rotate, boolean force) {
        return IVoIPNative.selectCamera(cameraIndex, capabilityIndex, fps, rotate, force);
    }

    @Override
    public void setVideoBitRates(int bitRate) {
        IVoIPNative.setVideoBitRates(bitRate);
    }

    @Override
    public int setUserName(String nickName) {
        return IVoIPNative.setUserName(nickName);
    }

    @Override
    public int enableRingBackTone(String path) {
        return IVoIPNative.enableRingBackTone(path);
    }

    @Override
    public String getCallStatistics(String callId, boolean clear) {
        return IVoIPNative.getCallStatistics(callId, clear);
    }

    /** The native side answers with JSON keyed by the NetworkStatistic field names. */
    @Override
    public NetworkStatistic getNetworkStatistic(String callId) {
        // Missing keys read as 0 through optLong; JSON that cannot be parsed is logged and yields
        // null.
        String json = IVoIPNative.getNetworkStatistic(callId);
        if (StringUtils.isNullOrEmpty(json)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            NetworkStatistic statistic = new NetworkStatistic();
            statistic.setDuration(obj.optLong("duration"));
            statistic.setMobileRxBytes(obj.optLong("mobileRxBytes"));
            statistic.setMobileTxBytes(obj.optLong("mobileTxBytes"));
            statistic.setWifiRxBytes(obj.optLong("wifiRxBytes"));
            statistic.setWifiTxBytes(obj.optLong("wifiTxBytes"));
            return statistic;
        } catch (Exception e) {
            ECLogger.printErrStackTrace(TAG, e, "parse network statistic fail");
            return null;
        }
    }

    @Override
    public int getAudioConfigMode(int type) {
        return IVoIPNative.getAudioConfigMode(type);
    }

    @Override
    public int setAudioConfigEnabled(int type, boolean enabled, int mode) {
        return IVoIPNative.setAudioConfigEnabled(type, enabled, mode);
    }

    @Override
    public boolean getAudioConfig(int type) {
        return IVoIPNative.getAudioConfig(type);
    }

    @Override
    public int enableLoudSpeaker(boolean enable) {
        return IVoIPNative.enableLoudsSpeaker(enable);
    }

    @Override
    public boolean getLoudSpeakerStatus() {
        return IVoIPNative.getLoudsSpeakerStatus();
    }

    @Override
    public int setCodecEnabled(int codec, boolean enabled) {
        return IVoIPNative.setCodecEnabled(codec, enabled);
    }

    @Override
    public boolean getCodecEnabled(int codec) {
        return IVoIPNative.getCodecEnabled(codec);
    }

    @Override
    public int setMute(boolean mute) {
        return IVoIPNative.setMute(mute);
    }

    @Override
    public boolean getMuteStatus() {
        return IVoIPNative.getMuteStatus();
    }

    /**
     * Kills the client list so registered callbacks get no more events, and drops the callback so
     * that later registrations become no-ops.
     */
    public final void release() {
        listeners.clear();
        callTypes.clear();
        if (callback != null) {
            callback.release();
            callback = null;
        }
        currentCall = null;
    }
}
