// Stand-in for libserphone's call natives (core.jni.IVoIPNative); see Serphone.
package stubs.serphone;

import com.yuntongxun.ecsdk.core.jni.IVoIPNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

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
}
