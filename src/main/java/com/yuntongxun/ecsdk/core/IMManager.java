/*
 * Bridges app-level ECMessage objects and the native IM layer. The static send and delete methods
 * validate a message's body against its type and stamp its id, status, direction, sender, time and
 * session. They hand it to MessageIdFactory and return the raw result string, or a formatted error
 * code when they reject it. create binds the instance to native callbacks, so events arrive in
 * onIMServiceCallBack. That method offers each event to the registered IMEventCallback first and
 * falls back to the version filter only if the callback declines. Recording calls share one lock
 * and need setRecordManager beforehand.
 */
package com.yuntongxun.ecsdk.core;

import android.content.Context;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.core.service.im.MessageIdFactory;
import com.yuntongxun.ecsdk.core.service.im.RecordManager;
import com.yuntongxun.ecsdk.core.filter.IFilter;
import com.yuntongxun.ecsdk.core.filter.VersionFilter;
import com.yuntongxun.ecsdk.core.jni.IMNativeInterface;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.log.LogConfig;
import com.yuntongxun.ecsdk.core.setup.AccountManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.exception.ECRecordException;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECLocationMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVideoMessageBody;

import java.util.UUID;

public class IMManager extends ContextHolder
{
    /**
     * Serialises start and stop of voice recording so they cannot interleave on recordManager.
     */
    final Object         lock           = new Object();
    private static final String TAG            = ECLogger.getLogTag(IMManager.class);
    /**
     * Set through setCallback; while it is null, every native event falls through to the default
     * handling in onIMServiceCallBack.
     */
    private IMEventCallback     callback;
    /**
     * Handles push, message-event and report-version events; release sets it to null, and
     * onIMServiceCallBack recreates it on demand.
     */
    private IFilter             versionFilter;
    /**
     * Stays null until setRecordManager is called, and until then both recording methods return
     * false.
     */
    private RecordManager recordManager;

    private IMManager(final Context context)
    {
        super(context);
        versionFilter = new VersionFilter(context);
        // Runs on every construction, so each new manager re-initialises the shared message
        // factory.
        MessageIdFactory.init();
    }

    /**
     * Use this rather than the private constructor, because only this path registers the instance
     * for native callbacks.
     */
    public static IMManager create(final Context context)
    {
        final IMManager manager = new IMManager(context);
        // The method name and JNI signature must match onIMServiceCallBack(int, String, int, int)
        // returning Object, or native events cannot reach this instance.
        IMNativeInterface.setIMCallBackParams(manager, "onIMServiceCallBack", "(ILjava/lang/String;II)Ljava/lang/Object;");
        return manager;
    }

    /**
     * Starts a file download for a message. For a thumbnail it replaces the remote URL with the
     * image or video thumbnail URL, using null for other types or mismatched body classes. It then
     * passes a fresh random UUID and the local path along with the file type.
     */
    private static ReturnValue buildFileMessage(final ECMessage message, boolean isThumbnail) {
        ECFileMessageBody body = (ECFileMessageBody) message.getBody();
        String remoteUrl = body.getRemoteUrl();
        if (isThumbnail) {
            if (message.getType() == ECMessage.Type.IMAGE) {
                remoteUrl = null;
                if(message.getBody() instanceof ECImageMessageBody) {
                    remoteUrl = ((ECImageMessageBody)message.getBody()).getThumbnailFileUrl();
                }
            } else if (message.getType() == ECMessage.Type.VIDEO) {
                remoteUrl = null;
                if(message.getBody() instanceof ECVideoMessageBody) {
                    remoteUrl = ((ECVideoMessageBody)message.getBody()).getThumbnailUrl();
                }
            } else {
                remoteUrl = null;
            }
        }

        // The file type stays 7 unless the body is marked compressed, in which case it is the
        // message type's ordinal; reordering ECMessage.Type therefore changes the value sent.
        int mFileType = 7;
        if (body.isCompress()) {
            mFileType = message.getType().ordinal();
        }

        return MessageIdFactory.downloadMedia(remoteUrl,
                UUID.randomUUID().toString(),
                body.getLocalUrl(),
                mFileType);
    }

    /**
     * 发送消息
     * @param msg ECMessage
     * @return String 返回结果
     */
    public static String sendMessage(final ECMessage msg)
    {
        final ECMessage.Type type = msg.getType();
        String result = null;
        // A provisional id from the local serial number is set before any validation, so even
        // rejected messages carry one; after a successful send it is replaced by the id built from
        // the serial number the native call returns.
        String msgId = MessageIdFactory.buildMsgId(String.valueOf(StringUtils.nextSerialNumber()));
        msg.setMsgId(msgId);
        msg.setMsgStatus(ECMessage.MessageStatus.SENDING);
        msg.setDirection(ECMessage.Direction.SEND);
        msg.setForm(AccountManager.getUserId());
        msg.setMsgTime(StringUtils.getCurrentTime());
        msg.setSessionId(msg.getTo());

        // A text message must have an ECTextMessageBody, be non-blank after trimming and be at
        // most 2048 characters long; each failure returns its own error code without sending
        // anything.
        if (type == ECMessage.Type.TXT) {
            if (!(msg.getBody() instanceof ECTextMessageBody)) {
                ECLogger.error(TAG,
                        "ECMessage can't be without ECTextMessageBody .");
                result = ReturnValue.formatRetValue(170012);
                return result;
            }
            ECTextMessageBody mMessageBody = (ECTextMessageBody) msg.getBody();
            if (mMessageBody.getMessage() == null
                    || mMessageBody.getMessage().trim().length() == 0) {
                result = ReturnValue.formatRetValue(170002);
                return result;
            }

            // The length is measured on the untrimmed text, so 2049 characters including
            // surrounding spaces is rejected with 170001.
            if (mMessageBody.getMessage().length() > 2048) {
                result = ReturnValue.formatRetValue(170001);
                return result;
            }
            boolean mEnabledDebug = false;
            String mMessage = mMessageBody.getMessage();
            // "enableDebug://" text messages switch the debug log on or off
            if (!StringUtils.isNullOrNil(mMessage) && mMessage.startsWith("enableDebug://")) {
                mEnabledDebug = StringUtils.parseBoolean(mMessage
                        .toString().substring(14));
                LogConfig.setDebugEnabled(mEnabledDebug);
            }
            String userData = StringUtils.nullAsNil(msg.getUserData());
            ReturnValue mReturnValue = MessageIdFactory.sendTextMessage(
                    msg.getTo(), mMessageBody.getMessage(), userData,
                    msg.isAnonymity());
            if (mReturnValue.isSuccess()) {
                msg.setMsgStatus(ECMessage.MessageStatus.SENDING);
                msgId = MessageIdFactory.buildMsgId(mReturnValue
                        .getSerialNumber());
                msg.setMsgId(msgId);
            }
            // The caller gets the raw native result whether or not the send succeeded; only on
            // success is the id replaced.
            result = mReturnValue.getRawValue();
        } else if (type == ECMessage.Type.LOCATION) {
            if (msg != null) {
                if (!(msg.getBody() instanceof ECLocationMessageBody)) {
                    ECLogger.error(TAG,
                            "ECMessage can't be without ECLocationMessageBody .");
                    result = ReturnValue.formatRetValue(170012);
                } else {
                    ECLocationMessageBody mMessageBody = (ECLocationMessageBody) msg
                            .getBody();
                    String userData = StringUtils.nullAsNil(msg.getUserData());
                    // Location bodies are serialised to JSON by MessageParser and sent through the
                    // generic send call with the message type attached.
                    ReturnValue mReturnValue = MessageIdFactory.sendMessage(
                            msg.getTo(),
                            MessageParser.toLocationJson(mMessageBody),
                            msg.getType(), userData, msg.isAnonymity());
                    if (mReturnValue.isSuccess()) {
                        msg.setMsgStatus(ECMessage.MessageStatus.SENDING);
                        msgId = MessageIdFactory.buildMsgId(mReturnValue
                                .getSerialNumber());
                        msg.setMsgId(msgId);
                    }
                    result = mReturnValue.getRawValue();
                }
            }

        } else if (MessageParser.isMediaType(type)) {
            if (!(msg.getBody() instanceof ECFileMessageBody)) {
                ECLogger.error(TAG,
                        "ECMessage can't be without ECFileMessageBody .");
                result = ReturnValue.formatRetValue(170012);
                return result;
            }
            ECFileMessageBody mMessageBody = (ECFileMessageBody) msg.getBody();
            int mFileType = 7;
            if (mMessageBody.isCompress()) {
                mFileType = msg.getType().ordinal();
            }
            ReturnValue mReturnValue = MessageIdFactory.sendFileMessage(
                    mMessageBody.getLocalUrl(), msg.getTo(),
                    msg.getUserData(), mFileType, msg.isAnonymity());
            if (mReturnValue.isSuccess()) {
                msg.setMsgStatus(ECMessage.MessageStatus.SENDING);
                msgId = MessageIdFactory.buildMsgId(mReturnValue
                        .getSerialNumber());
                msg.setMsgId(msgId);
            }
            result = mReturnValue.getRawValue();
        } else {

            // Any other type is rejected with 170012 and nothing reaches the native layer.
            result = ReturnValue.formatRetValue(170012);
            ECLogger.error(TAG, "[sendMessage]handle unknown message type. " + msg.getType());
        }

        return result;
    }

    /**
     * Accepts either a bare positive version number or an id whose text after the last "|" is that
     * number, so "x|12" yields version 12. When no positive version is found, it returns 170012
     * and the native delete is not called.
     */
    public static String deleteReadMessage(final String msgId)
    {
        int msgVer = StringUtils.getInt(msgId, -1);
        String result;

        if (msgVer > 0) {
            ECLogger.debug(TAG, "get msgVer by parseInt");
        } else {
            int offset = msgId.lastIndexOf("|");
            if (offset != -1) {
                String ver = msgId.substring(offset + 1, msgId.length());
                msgVer = StringUtils.getInt(ver, -1);
                ECLogger.debug(TAG, "found message ver %d", msgVer);
            }
        }
        if (msgVer > 0) {
            ECLogger.debug(TAG, "del message ver %d", msgVer);
            result = IMNativeInterface.delReadMessage(String.valueOf(msgVer));
        } else {
            ECLogger.error(TAG, "del message fail , invalid msgId %s", new Object[]{msgId});
            result = ReturnValue.formatRetValue(170012);
        }
        return result;
    }

    /**
     * 处理附件、图片、语音、视频消息的文件
     * @param thumbnail 是否为缩略图
     * @param msg ECMessage
     * @return 返回结果
     */
    public static String sendFileMessage(final boolean thumbnail, final ECMessage msg)
    {
        String result;
        // Thumbnail requests check null, type and body in one test. Full-file requests check the
        // body and then the type, so each case logs its own message. Every rejection returns
        // 170012.
        if (thumbnail) {
            if ((msg == null) || !MessageParser.isMediaType(msg.getType()) || !(msg.getBody() instanceof ECFileMessageBody)) {
                ECLogger.error(TAG, "ECMessage null or without ECFileMessageBody .");
                result = ReturnValue.formatRetValue(170012);
            } else {
                result = buildFileMessage(msg, true).getRawValue();
            }
        } else {
            if ((msg == null) || !(msg.getBody() instanceof ECFileMessageBody)) {
                ECLogger.error(TAG, "ECMessage null or without ECFileMessageBody .");
                result = ReturnValue.formatRetValue(170012);
            } else if (!MessageParser.isMediaType(msg.getType())) {
                ECLogger.error(TAG, "ECMessage Type without File/Image/Voice/Video .");
                result = ReturnValue.formatRetValue(170012);
            } else {
                result = buildFileMessage(msg, false).getRawValue();
            }
        }
        return result;
    }

    /**
     * Stops recording under the shared lock and returns false, without throwing, when no
     * RecordManager has been set.
     */
    private boolean stopRealTimeMessage()
    {
        boolean result;
        synchronized (this.lock)
        {
            ECLogger.info(TAG, "[stopRealTimeMessage] prepare stop voice recoding.");

            if (this.recordManager == null)
            {
                ECLogger.error(TAG,
                        "[stopRealTimeMessage] ERROR: stop voice recoding error , RecordManager uninitialized.");
                result = false;
            }
            else
            {
                this.recordManager.stopRecord();
                ECLogger.info(TAG, "[stopRealTimeMessage] voice recoding stop.");
                result = true;
            }
        }
        return result;
    }

    /**
     * Clears the filter's state but keeps the object, whereas release destroys it and drops the
     * reference.
     */
    public final void releaseFilter(){
        if(versionFilter != null){
            versionFilter.clear();
        }
    }

    /**
     * If release has already dropped the filter, the versions are discarded with only a debug log.
     */
    public final void setVersion(final int _version, final int _historyVer){
        ECLogger.debug(TAG, "[setVersion] version: "+_version + " ,historyVer: "+_historyVer);
        if(versionFilter != null){
            versionFilter.setVersion(_version, _historyVer);
        }else{
            ECLogger.debug(TAG, "[setVersion] error mVersionFilter null");
        }
    }


    public final void setRecordManager(final RecordManager manage)
    {
        this.recordManager = manage;
    }

    public final void setCallback(final IMEventCallback cb)
    {
        this.callback = cb;
    }

    /**
     * 开始实时消息
     *
     * @param msgId    消息Id
     * @param mTempMsg 传给录音管理器的参数
     * @return boolean
     * @throws ECRecordException SD卡空间不足时抛出
     */
    public final boolean startVoiceRecording(int msgId, final String mTempMsg) throws ECRecordException
    {
        boolean result;
        synchronized (this.lock)
        {
            // Disk space is checked before the manager, so low space throws ECRecordException even
            // when no RecordManager is set.
            if (!StringUtils.hasEnoughSdCardSpace()) {
                ECLogger.error(TAG,
                        "[startVoiceRecording] ERROR start voice recoding error: The SDCard not enough disk space available for the print file. Delete some files.");
                throw new ECRecordException("The SDCard not enough disk space available for the print file. Delete some files.");
            }

            if (this.recordManager == null) {
                ECLogger.error(TAG, "[startVoiceRecording] start voice recoding error , RecordManager uninitialized.");
                result = false;
            } else {
                // The numeric id is passed to the recorder as its decimal string.
                this.recordManager.startRecord(String.valueOf(msgId), mTempMsg);
                ECLogger.debug(TAG, "[startVoiceRecording] current in process of voice recoding , msgId : " + msgId + ".");
                result = true;
            }
        }
        return result;
    }

    /**
     * 停止录音
     *
     * @return boolean
     */
    public final boolean stopVoiceRecording()
    {
        return stopRealTimeMessage();
    }

    /**
     * 释放服务
     *
     */
    public final void release() {
        // Only the version filter is torn down here; callback and recordManager stay set, and the
        // next native event rebuilds the filter.
        if (this.versionFilter != null) {
            this.versionFilter.destroy();
            this.versionFilter = null;
        }
        this.versionFilter = null;
    }

    /**
     * 回调
     *
     * @param eventType    事件类型
     * @param message      消息内容
     * @param state        状态
     * @param serialNumber 流水号
     * @return 返回值
     */
    public Object onIMServiceCallBack(int eventType, String message,
                                      int state, int serialNumber)
    {
        // The empty-string form is used only for logging; the callback and the filter receive the
        // original, possibly null, message.
        String mMessage = StringUtils.nullAsNil(message);
        ECLogger.debug(TAG, "[onIMServiceCallBack]  event: "+eventType +", id: , message: "+mMessage+", state: "+state+ " ,serialNumber: "+serialNumber);
        boolean result = false;

        // The registered callback has first refusal: if it returns true, the method returns null
        // and the default routing below is skipped.
        if (this.callback != null){
            result = callback.onEvent(eventType, message, state, serialNumber);
        }

        if (!result) {
            Object obj = null;
            // Event 0 goes to onPushMessage and 21 to onMessageEvent. For 29, the filter's report
            // version becomes the value returned to the native caller. Any other type returns
            // null.
            switch (eventType) {
                case 0:
                    // Each case rebuilds the filter from the held context if release cleared it,
                    // so events that arrive after release are still handled.
                    if(versionFilter == null){
                        ECLogger.warn(TAG, "create IFilter for Push Message");
                        versionFilter = new VersionFilter(context);
                    }
                    versionFilter.onPushMessage(state, message, serialNumber);
                    break;
                case 21:
                    if(versionFilter == null){
                        ECLogger.warn(TAG, "create IFilter for Message Event");
                        versionFilter = new VersionFilter(context);
                    }
                    versionFilter.onMessageEvent(state, message);
                    break;
                case 29:
                    if(versionFilter == null){
                        ECLogger.warn(TAG, "create IFilter for Report Message Version");
                        versionFilter = new VersionFilter(context);
                    }
                    obj = versionFilter.getReportVersion();
                    break;
                default:
                    break;
            }
            return obj;
        }

        return null;
    }
}
