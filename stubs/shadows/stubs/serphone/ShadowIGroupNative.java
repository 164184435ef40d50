// Stand-in for libserphone's group natives (core.jni.IGroupNative): keeps the callback; the app sends nothing here. See Serphone.
package stubs.serphone;

import com.yuntongxun.ecsdk.core.jni.IGroupNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IGroupNative.class)
public class ShadowIGroupNative {

    @Implementation
    protected static void setGroupCallBackParams(Object listener, String method, String descriptor) {
        Serphone.register("group", listener, method, descriptor);
    }
}
