// Stand-in for libserphone's connection natives (core.jni.NativeInterface); see Serphone.
package stubs.serphone;

import com.yuntongxun.ecsdk.core.jni.NativeInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeInterface.class)
public class ShadowNativeInterface {

    @Implementation
    protected static String getVersion() {
        return Serphone.VERSION;
    }

    @Implementation
    protected static int initialize() {
        Serphone.initialized = true;
        return 0;
    }

    @Implementation
    protected static int unInitialize() {
        Serphone.unInitialize();
        return 0;
    }

    @Implementation
    protected static void setCallBackParams(Object listener, String method, String descriptor) {
        Serphone.register("event", listener, method, descriptor);
    }

    @Implementation
    protected static String connectToCCP(String host, String appKey, String token, int port, String version,
            int device, int imeiType, int mode, String account) {
        return Serphone.connect(account, token);
    }

    @Implementation
    protected static int disConnectToCCP() {
        return Serphone.disconnect();
    }
}
