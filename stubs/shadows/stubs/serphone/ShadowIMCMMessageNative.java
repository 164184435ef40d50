// Stand-in for libserphone's customer-service natives (core.jni.IMCMMessageNative): consultations go to ImCloud. See Serphone.
package stubs.serphone;

import com.yuntongxun.ecsdk.core.jni.IMCMMessageNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps the listener under "mcm" and passes consultations to ImCloud.
 */
@Implements(IMCMMessageNative.class)
public class ShadowIMCMMessageNative {

    @Implementation
    protected static void setMcmMessageCallBackParams(Object listener, String method, String descriptor) {
        Serphone.register("mcm", listener, method, descriptor);
    }

    @Implementation
    protected static String sendMCMMessage(int event, String desk, String content) {
        return ImCloud.sendMcmMessage(event, desk, content);
    }
}
