// Stand-in for libserphone's customer-service natives (core.jni.IMCMMessageNative): keeps the callback; the app sends nothing here. See Serphone.
package stubs.serphone;

import com.yuntongxun.ecsdk.core.jni.IMCMMessageNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IMCMMessageNative.class)
public class ShadowIMCMMessageNative {

    @Implementation
    protected static void setMcmMessageCallBackParams(Object listener, String method, String descriptor) {
        Serphone.register("mcm", listener, method, descriptor);
    }
}
