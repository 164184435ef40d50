// Stand-in for libserphone's IM natives (core.jni.IMNativeInterface): messages, files and their transfer go to ImCloud. See Serphone.
package stubs.serphone;

import com.yuntongxun.ecsdk.core.jni.IMNativeInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps the listener under "im", hands messages and files to ImCloud with fewer arguments, and
 * converts AMR and WAV files through ShadowISoundTouch.
 */
@Implements(IMNativeInterface.class)
public class ShadowIMNativeInterface {

    @Implementation
    protected static void setIMCallBackParams(Object listener, String method, String descriptor) {
        Serphone.register("im", listener, method, descriptor);
    }

    @Implementation
    protected static String sendMessage(int sequence, String receiver, String userData, String text, boolean anonymity) {
        return ImCloud.sendMessage(receiver, userData, text);
    }

    @Implementation
    protected static String uploadFile(String url, String receiver, String msgId, String appId, String token, String fileName,
            String path, int fileType, int timeout, int retry, String userData, boolean anonymity) {
        return ImCloud.uploadFile(receiver, fileName, path, fileType, userData);
    }

    @Implementation
    protected static String downloadFile(String url, String token, String path, int timeout, int retry) {
        return ImCloud.downloadFile(url, path);
    }

    @Implementation
    protected static String delReadMessage(String version) {
        return ImCloud.deleteMessage(version);
    }

    @Implementation
    protected static int DecodeAMRFileToWAVEFile(String amr, String wav) {
        return ShadowISoundTouch.decode(amr, wav);
    }

    @Implementation
    protected static int EncodeWAVEFileToAMRFile(String wav, String amr) {
        return ShadowISoundTouch.encode(wav, amr);
    }
}
