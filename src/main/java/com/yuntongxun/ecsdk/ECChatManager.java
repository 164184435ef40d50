package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;
import com.yuntongxun.ecsdk.exception.ECRecordException;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;

/**
 * Messaging operations: sending, media download, deletion, voice recording and personal profile.
 * Each result arrives through the listener passed to the call.
 */
public interface ECChatManager {


    /**
     * Also inherits the recording timeout and amplitude callbacks, so an implementer must handle
     * those as well.
     */
    public interface OnRealTimeMessageListener extends OnRecordTimeoutListener {

        /**
         * 发送实时消息完成回调
         *
         * @param error ECError 错误详细
         * @param msg   ECMessage 消息实例
         */
        void onSendRealTimeMessageComplete(ECError error, ECMessage msg);


    }

    /**
     * Besides completion, this listener receives onProgress for the outgoing data stream.
     */
    public interface OnSendMessageListener extends OnProgressNotifyListener, GroupMarker {

        /**
         * 发送消息完成回调
         *
         * @param error ECError 错误详细
         * @param msg   ECMessage 消息实例
         */
        void onSendMessageComplete(ECError error, ECMessage msg);


    }

    /**
     * Besides completion, this listener receives onProgress while the file downloads.
     */
    public interface OnDownloadMessageListener extends OnProgressNotifyListener, GroupMarker {

        /**
         * 图片消息缩率图 或者视屏\语音\图片原始文件下载完成后回调
         *
         * @param error ECError  错误详细
         * @param msg   ECMessage 消息实例
         */
        public void onDownloadMessageComplete(ECError error, ECMessage msg);
    }

    /**
     * count is the part of total already transferred. For example, count 512 of total 2048 is 25%
     * done.
     */
    public interface OnProgressNotifyListener {

        /**
         * 数据流进度通知
         *
         * @param msgId 消息ID
         * @param total 总数据流大小
         * @param count 当前已经传输完成的数据流大小
         */
        void onProgress(String msgId, int total, int count);
    }


    /**
     * Called once the message's resource files have been handled. The error shows whether deletion
     * failed.
     */
    public interface OnDeleteMessageListener extends GroupMarker {

        /**
         * 删除消息对应的资源数据文件结果回调
         *
         * @param error ECError    错误详细
         * @param msg   ECMessage  消息实例
         */
        void onDeleteMessage(ECError error, ECMessage msg);

    }

    /**
     * Returns the same Parameters that were passed to changeVoice, together with the result.
     */
    public interface OnChangeVoiceListener extends GroupMarker {

        /**
         * 语音变声处理结果回调
         *
         * @param error ECError    错误详细
         * @param param Parameters 语音变声参数
         */
        void onChangeVoice(ECError error, Parameters param);

    }

    public interface OnStopVoiceRecordingListener {

        /**
         * 录音结束后回调
         */
        public void onRecordingComplete();
    }

    /**
     * Narrows ECDevice's listener to this manager. The override only repeats the inherited
     * signature.
     */
    public interface OnGetPersonInfoListener extends ECDevice.OnGetPersonInfoListener {

        /**
         * 获取个人资料完成回调
         *
         * @param error ECError   状态回调
         * @param info  PersonInfo  个人资料信息
         */
        @Override
        void onGetPersonInfoComplete(ECError error, PersonInfo info);
    }

    /**
     * Narrows ECDevice's listener to this manager. version is the profile version after the call.
     */
    public interface OnSetPersonInfoListener extends ECDevice.OnSetPersonInfoListener {

        /**
         * 设置个人资料完成回调
         *
         * @param error ECError   状态回调
         * @param version int    返回设置个人资料接口调用后的版本号
         */
        @Override
        void onSetPersonInfoComplete(ECError error, int version);
    }

    /**
     * Besides the timeout, this listener gets amplitude samples while recording runs.
     */
    public interface OnRecordTimeoutListener extends GroupMarker {

        /**
         * 当前录音超过最大采集时长达到超时
         *
         * @param time 超时的时长
         */
        public void onRecordingTimeOut(long time);


        /**
         * 录音振动幅度
         *
         * @param ep 振幅
         */
        public void onRecordingAmplitude(double ep);
    }


    /**
     * 发送消息到服务器
     *
     * @param msg ECMessage 根据不同的消息类型创建不同的ECMessage实例对象
     * @param listener OnSendMessageListener 消息发送状态结果回调
     * @return String 消息发送码
     */
    public String sendMessage(ECMessage msg, OnSendMessageListener listener);


    /**
     * 下载消息数据文件
     * @param msg ECMessage 消息实例(图片、语音、视屏等)
     * @param listener OnDownloadMessageListener 消息下载回调
     */
    public void downloadMediaMessage(ECMessage msg, OnDownloadMessageListener listener);


    /**
     * 下载图片消息的缩率图
     * @param msg ECMessage
     */
    public void downloadThumbnailMessage(ECMessage msg, OnDownloadMessageListener listener);


    /**
     * 删除消息记录的同时删除消息对应的数据文件等（例如语音文件/图片原文件...）
     *
     * @param msg ECMessage 消息实例(包括图片、语音、视屏)
     * @param listener OnDeleteMessageListener 删除消息文件处理结果回调
     */
    public void deleteMessage(ECMessage msg, OnDeleteMessageListener listener);

    /**
     * 开始录音并限制录音时长
     *
     * @param msg ECMessage 消息实例
     * @param listener OnRecordTimeoutListener 录音结束后回调Listner
     * @throws ECRecordException 录音采集异常信息
     */
    public void startVoiceRecording(ECMessage msg, OnRecordTimeoutListener listener) throws ECRecordException;

    /**
     * 开始录音并限制录音时长
     *
     * @param voiceBody ECVoiceMessageBody 语音消息体
     * @param listener OnRecordTimeoutListener 录音结束后回调Listner
     * @throws ECRecordException 录音采集异常信息
     */
    public void startVoiceRecording(ECVoiceMessageBody voiceBody, OnRecordTimeoutListener listener) throws ECRecordException;


    /**
     * 停止录音
     *
     * @param listener OnStopVoiceRecordingListener 录音结束后回调Listner
     */
    public void stopVoiceRecording(OnStopVoiceRecordingListener listener);


    /**
     * 对录音的语音进行变声处理
     *
     * @param p Parameters 变声参数
     * @param listener OnChangeVoiceListener  变声处理处理回调结果
     */
    public void changeVoice(Parameters p, OnChangeVoiceListener listener);


    /**
     * 获取个人资料信息
     *
     * @param listener OnGetPersonInfoListener 获取个人资料信息回调函数
     */
    public void getPersonInfo(OnGetPersonInfoListener listener);


    /**
     * 获取 userId 的个人资料信息
     *
     * @param userId 用户账号ID
     * @param listener OnGetPersonInfoListener 获取个人资料信息回调函数
     */
    public void getPersonInfo(String userId, OnGetPersonInfoListener listener);


    /**
     * 设置个人资料信息
     *
     * @param info PersonInfo 待提交到服务器的个人资料信息
     * @param listener  OnSetPersonInfoListener 完成个人资料数据
     */
    public void setPersonInfo(PersonInfo info, OnSetPersonInfoListener listener);


    /**
     * 设置 userId 的个人资料信息
     *
     * @param userId 用户账号ID
     * @param sex PersonInfo.Sex 用户性别
     * @param birth String 用户出生日期
     * @param listener  OnSetPersonInfoListener 完成个人资料数据
     */
    public void setPersonInfo(String userId, PersonInfo.Sex sex,
                              String birth, OnSetPersonInfoListener listener);
}
