// Stand-in for libserphone's IM natives (core.jni.IMNativeInterface): keeps the callback; the app sends nothing here. See Serphone.
package stubs.serphone;

import com.yuntongxun.ecsdk.core.jni.IMNativeInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IMNativeInterface.class)
public class ShadowIMNativeInterface {

    @Implementation
    protected static void setIMCallBackParams(Object listener, String method, String descriptor) {
        Serphone.register("im", listener, method, descriptor);
    }
}
