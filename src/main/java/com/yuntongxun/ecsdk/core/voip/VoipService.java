/*
 * Lists what the client can ask of the service: call control and camera, media and audio settings.
 * String results are call ids or result text, and ints are native return codes. Enums cross as
 * objects for call types but as ordinals for audio and codec settings. The Stub works only as a
 * local binder: asInterface finds the implementation through queryLocalInterface, so a binder from
 * another process yields null rather than a proxy.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.yuntongxun.ecsdk.CameraInfo;
import com.yuntongxun.ecsdk.NetworkStatistic;
import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.core.setup.InnerCallBackEntity;

/**
 * VoIP call and setup binder that the service's VoipManager serves to VoIPManagerImpl. The service
 * runs in the app's process, so the stub is handed out as a local binder.
 */
public interface VoipService extends IInterface {
    /**
     * The client treats a null or empty id as a call that could not start.
     */
    String makeCall(CallType callType, String callee);
    String makeCallBack(InnerCallBackEntity entity);
    int acceptCall(String callId);
    int releaseCall(String callId);
    int rejectCall(String callId, int reason);
    int requestSwitchCallMediaType(String callId, CallType callType);
    int responseSwitchCallMediaType(String callId, CallType callType);
    int sendDTMF(String callId, char dtmf);
    void registerCallback(IVoipCallback callback);
    void unregisterCallback(IVoipCallback callback);
    void setPendingIntent(PendingIntent intent);
    String getCurrentCall();
    CallType getCallType(String callId);
    CameraInfo[] getCameraInfos();
    int selectCamera(int cameraIndex, int capabilityIndex, int fps, int rotate, boolean force);
    void setVideoBitRates(int bitRate);
    int setUserName(String nickName);
    int enableRingBackTone(String path);
    String getCallStatistics(String callId, boolean clear);
    NetworkStatistic getNetworkStatistic(String callId);
    /**
     * The type, mode and codec numbers are the AudioType, AudioMode and Codec ordinals that
     * VoIPManagerImpl sends.
     */
    int getAudioConfigMode(int type);
    int setAudioConfigEnabled(int type, boolean enabled, int mode);
    boolean getAudioConfig(int type);
    int enableLoudSpeaker(boolean enable);
    boolean getLoudSpeakerStatus();
    int setCodecEnabled(int codec, boolean enabled);
    boolean getCodecEnabled(int codec);
    int setMute(boolean mute);
    boolean getMuteStatus();

    abstract class Stub extends Binder implements VoipService {
        static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.voip.VoipService";

        public Stub() {
            // Attaching under DESCRIPTOR is what lets asInterface find this object again.
            attachInterface(this, DESCRIPTOR);
        }

        public static VoipService asInterface(IBinder binder) {
            // A null binder gives null instead of failing.
            return binder == null ? null : (VoipService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
