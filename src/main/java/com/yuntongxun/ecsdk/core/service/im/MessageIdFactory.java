/*
 * Message ids are built as a per-process random prefix, a '|', then a serial, so ids from before
 * and after an init call differ even when their serials repeat. The send, upload and download
 * methods pass their arguments to IMNativeInterface with nulls turned into empty strings, and
 * return the native answer parsed by ReturnValue. Sends and uploads take their serial from the
 * shared sequence counter. init resets that counter and picks a fresh prefix.
 */
package com.yuntongxun.ecsdk.core.service.im;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.core.ReturnValue;
import com.yuntongxun.ecsdk.core.jni.IMNativeInterface;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.setup.AccountManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds message ids ("prefix|serial") and wraps the IM send, upload and download natives, each
 * returning the parsed "retvalue:N, serialNum:S" result.
 */
public final class MessageIdFactory {
    private static final String TAG = ECLogger.getLogTag(MessageIdFactory.class);
    /**
     * TIMEOUT and RETRY are passed unchanged to both the native upload call and the native
     * download call.
     */
    private static final int TIMEOUT = 30;
    private static final int RETRY = 3;
    /**
     * Shared by every send and upload. incrementAndGet makes the first serial after init 1 and
     * keeps serials distinct across threads.
     */
    private static final AtomicInteger sequence = new AtomicInteger();
    private static String prefix = newPrefix();

    /** Kind of file transfer for upload. */
    public enum UploadType {
        FILE
    }

    private MessageIdFactory() {
    }

    private static String newPrefix() {
        // A random UUID with its four dashes removed gives a 32-character hex prefix.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static void init() {
        sequence.set(0);
        prefix = newPrefix();
    }

    public static String buildMsgId(String serial) {
        // For serial 7 the id is the 32-character prefix, then '|', then 7.
        return prefix + "|" + serial;
    }

    public static String buildMsgId(int serial) {
        return buildMsgId(String.valueOf(serial));
    }

    public static String create(String serial) {
        return buildMsgId(serial);
    }

    public static String create(int serial) {
        return buildMsgId(serial);
    }

    public static String generate(String serial) {
        return buildMsgId(serial);
    }

    public static ReturnValue sendTextMessage(String to, String text, String userData, boolean anonymity) {
        // Text sends pass the bare sequence number as their serial, while file uploads pass a full
        // message id built from it.
        return ReturnValue.parse(IMNativeInterface.sendMessage(sequence.incrementAndGet(), to,
                StringUtils.nullToEmpty(userData), StringUtils.nullToEmpty(text), anonymity));
    }

    public static ReturnValue sendMessage(String to, String json, ECMessage.Type type, String userData,
            boolean anonymity) {
        ECLogger.debug(TAG, "send %s message to %s", type, to);
        // The type is used only in the log line, and the json body goes out through the text send
        // path.
        return sendTextMessage(to, json, userData, anonymity);
    }

    public static ReturnValue sendFileMessage(String localUrl, String to, String userData, int fileType,
            boolean anonymity) {
        String fileName = StringUtils.getFileName(localUrl);
        // The native call gets empty strings as its first and fifth arguments, and the file name
        // is the part of localUrl after its last '/'.
        return ReturnValue.parse(IMNativeInterface.uploadFile("", to, buildMsgId(sequence.incrementAndGet()),
                StringUtils.nullToEmpty(AccountManager.getAppKey()), "", fileName, localUrl, fileType,
                TIMEOUT, RETRY, StringUtils.nullToEmpty(userData), anonymity));
    }

    public static ReturnValue upload(String localUrl, String to, String userData, int contentType, UploadType type) {
        ECLogger.debug(TAG, "upload %s %s to %s", type, localUrl, to);
        // Uploads are always sent non-anonymous, and the UploadType reaches only the log.
        return sendFileMessage(localUrl, to, userData, contentType, false);
    }

    public static ReturnValue downloadMedia(String url, String token, String localUrl, int fileType) {
        ECLogger.debug(TAG, "download %s type %d to %s", url, fileType, localUrl);
        // url and localUrl are made null-safe, but token is passed as given.
        return ReturnValue.parse(IMNativeInterface.downloadFile(StringUtils.nullToEmpty(url), token,
                StringUtils.nullToEmpty(localUrl), TIMEOUT, RETRY));
    }

    /** Reads a result written to a file by native code, deleting the file if asked. */
    public static ReturnValue parseResult(String resultPath, boolean deleteFile) {
        // Only the first line of the file is parsed. If reading fails, text stays null and an
        // empty string is parsed instead. When deleteFile is set, the file is deleted even after a
        // failed read.
        File file = new File(resultPath);
        String text = null;
        try (InputStream in = new FileInputStream(file)) {
            text = StringUtils.readString(in);
        } catch (Exception e) {
            ECLogger.logException(TAG, e, "read result %s fail", resultPath);
        }
        if (deleteFile) {
            file.delete();
        }
        return ReturnValue.parse(StringUtils.nullToEmpty(text));
    }
}
