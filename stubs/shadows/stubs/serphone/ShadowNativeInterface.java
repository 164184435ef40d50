// Stand-in for libserphone's connection natives (core.jni.NativeInterface); see Serphone.
package stubs.serphone;

import com.yuntongxun.ecsdk.core.jni.NativeInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow over the static NativeInterface natives. Setup, teardown, disconnect and
 * callback registration go to Serphone, with initialize always returning 0. Connecting and network
 * type go to SerphoneDevice, and person info, presence and serials go to ImCloud.
 */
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
        return SerphoneDevice.connect(host, port, token, account);
    }

    @Implementation
    protected static void setPrivateCloud(String ip, String port) {
        SerphoneDevice.privateCloud = ip + ":" + port;
    }

    @Implementation
    protected static int disConnectToCCP() {
        return Serphone.disconnect();
    }

    @Implementation
    protected static void setNetworkType(int network, int carrier, String connectorId, String privateAddr) {
        SerphoneDevice.network(network);
    }

    // person info, presence and request serials: ImCloud
    @Implementation
    protected static int getSerialNumber() {
        return ImCloud.serial();
    }

    @Implementation
    protected static String setPersonInfo(String nickName, int sex, String birth, String sign) {
        return ImCloud.setPersonInfo(nickName, sex, birth, sign);
    }

    @Implementation
    protected static String getPersonInfo(String account) {
        return ImCloud.getPersonInfo(account);
    }

    @Implementation
    protected static String publishPresence(int state, int autoReply, String reserved) {
        return ImCloud.publishPresence(state);
    }

    @Implementation
    protected static String getUserState(String account) {
        return ImCloud.getUserState(account);
    }
}
