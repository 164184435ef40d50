// Stand-in for libserphone's call natives (core.jni.IVoIPNative); see Serphone.
package stubs.serphone;

import com.yuntongxun.ecsdk.core.jni.IVoIPNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow over the static IVoIPNative natives. Callback registration, dialing, hang-up
 * and the loudspeaker flag go to Serphone, where enableLoudsSpeaker always returns 0. Answering,
 * in-call actions and engine settings go to SerphoneCalls under string keys such as "codec." plus
 * the codec number. releaseCall drops its reason, and makeCallBack passes on only caller and
 * called.
 */
@Implements(IVoIPNative.class)
public class ShadowIVoIPNative {

    @Implementation
    protected static void setVoIPCallBackParams(Object listener, String method, String descriptor) {
        Serphone.register("voip", listener, method, descriptor);
    }

    @Implementation
    protected static String makeCall(int mediaType, String callee) {
        return Serphone.makeCall(mediaType, callee);
    }

    @Implementation
    protected static int releaseCall(String callId, int reason) {
        return Serphone.releaseCall(callId);
    }

    @Implementation
    protected static int enableLoudsSpeaker(boolean on) {
        Serphone.loudspeaker = on;
        return 0;
    }

    @Implementation
    protected static boolean getLoudsSpeakerStatus() {
        return Serphone.loudspeaker;
    }

    // answering, in-call and engine settings: SerphoneCalls (no camera: the library is a voice build)
    @Implementation
    protected static int acceptCall(String callId, int mediaType) {
        return SerphoneCalls.accept(callId, mediaType);
    }

    @Implementation
    protected static int rejectCall(String callId, int reason) {
        return SerphoneCalls.reject(callId, reason);
    }

    @Implementation
    protected static int sendDTMF(String callId, char dtmf) {
        return SerphoneCalls.sendDtmf(callId, dtmf);
    }

    @Implementation
    protected static int requestSwitchCallMediaType(String callId, int type) {
        return SerphoneCalls.requestSwitch(callId, type);
    }

    @Implementation
    protected static int responseSwitchCallMediaType(String callId, int type) {
        return SerphoneCalls.responseSwitch(callId, type);
    }

    @Implementation
    protected static String getCallStatistics(String callId, boolean clear) {
        return SerphoneCalls.statistics(callId, clear);
    }

    @Implementation
    protected static String getNetworkStatistic(String callId) {
        return SerphoneCalls.network(callId);
    }

    @Implementation
    protected static String makeCallBack(String callerText, String calledText, String caller, String called, String region, int type) {
        return SerphoneCalls.callBack(caller, called);
    }

    @Implementation
    protected static int setMute(boolean mute) {
        return SerphoneCalls.set("mute", mute);
    }

    @Implementation
    protected static boolean getMuteStatus() {
        return SerphoneCalls.flag("mute", false);
    }

    @Implementation
    protected static int setCodecEnabled(int codec, boolean enabled) {
        return SerphoneCalls.set("codec." + codec, enabled);
    }

    @Implementation
    protected static boolean getCodecEnabled(int codec) {
        return SerphoneCalls.flag("codec." + codec, true);
    }

    @Implementation
    protected static int setAudioConfigEnabled(int type, boolean enabled, int mode) {
        SerphoneCalls.set("audioMode." + type, mode);
        return SerphoneCalls.set("audio." + type, enabled);
    }

    @Implementation
    protected static boolean getAudioConfig(int type) {
        return SerphoneCalls.flag("audio." + type, false);
    }

    @Implementation
    protected static int getAudioConfigMode(int type) {
        Object mode = SerphoneCalls.settings().get("audioMode." + type);
        return mode == null ? -1 : (Integer) mode;
    }

    @Implementation
    protected static int enableRingBackTone(String path) {
        return SerphoneCalls.set("ringback", path);
    }

    @Implementation
    protected static int setUserName(String nickName) {
        return SerphoneCalls.set("user", nickName);
    }

    @Implementation
    protected static void setVideoBitRates(int bitRate) {
        SerphoneCalls.set("bitrate", bitRate);
    }
}
