package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;
import com.yuntongxun.ecsdk.core.setup.AccountManager;

/**
 * Call events arrive through the OnVoIPListener set with setOnVoIPCallListener. CallBackEntity and
 * VoIPCall are nested in an interface, so they are implicitly public and static and need no outer
 * instance.
 */
public interface ECVoIPCallManager {

    /**
     * 呼叫类型.
     */
    public static enum CallType {
        /**
         * 音频通话
         */
        VOICE,
        /**
         * 视频通话
         */
        VIDEO,
        /**
         * 互动语音通话.
         */
        DIRECT
    }

    /**
     * 音视频切换响应动作.
     */
    public static enum SwitchMediaTypeAction {
        /**
         * 忽略该次请求
         */
        IGNORE,
        /**
         * 接受该次请求
         */
        ACCEPT
    }


    /**
     * 通话状态.
     */
    public static enum ECCallState
    {
        /**
         * 呼叫处理中
         */
        ECCALL_PROCEEDING,

        /**
         * 等待接听
         */
        ECCALL_ALERTING,

        /**
         * 去电呼叫中的接通状态
         */
        ECCALL_ANSWERED,

        /**
         *  本地暂停
         */
        ECCALL_PAUSED,

        /**
         *  对方暂停
         */
        ECCALL_PAUSED_BY_REMOTE,

        /**
         * 通话结束
         */
        ECCALL_RELEASED,

        /**
         *  失败
         */
        ECCALL_FAILED,

    }

    /**
     * 通话数据流方向
     */
    public static enum ECCallDirect{
        /**
         * createCall always sets EC_OUTGOING. Incoming calls would use EC_INCOMING.
         */
        EC_OUTGOING,  //呼出
        EC_INCOMING   //呼入
    }

    /**
     * 回拨呼叫信息
     */
    public class CallBackEntity {

        /**
         * 主叫号码
         */
        public String caller;
        /**
         * 被叫号码
         */
        public String called;
        /**
         * 主叫显示号码
         */
        public String callerSerNum;
        /**
         * 被叫显示号码
         */
        public String calledSerNum;
    }
    /**
     * 音视频切换监听回调
     */
    public static interface OnCallMediaUpdateListener {
        /**
         *
         * <p>音视频切换请求回调.</br>
         * @param callId 通话ID
         * @param callType 请求类型
         */
        void onSwitchCallMediaTypeRequest(String callId, CallType callType);

        /**
         * 音视频切换响应回调.</br>
         * @param callId 通话ID
         * @param callType 同意该次切换后的通话类型
         */
        void onSwitchCallMediaTypeResponse(String callId, CallType callType);
    }

    /**
     * OnVoIPListener extends this interface, so every VoIP listener must also handle video ratio
     * changes.
     */
    public static interface OnVideoRatioChangeListener {
        /**
         * @param  videoRatio 回调当前呼叫视频比例
         */
        void onVideoRatioChanged(VideoRatio videoRatio);
    }

    /**
     * VoIP 语音及视频通话监听回调.</br>
     */
    public static interface OnVoIPListener extends OnCallMediaUpdateListener, OnVideoRatioChangeListener {
        /**
         * VoIP呼叫事件回调.</br>
         * @param voipCall 呼叫信息，更多通话信息参考VoIPCall
         */
        void onCallEvents(ECVoIPCallManager.VoIPCall voipCall);
        /**
         * @param callId 通话ID
         * @param dtmf 收到的DTMF按键
         */
        void onDtmfReceived(String callId, char dtmf);

    }


    /**
     * VoIP 回拨结果回调接口.</br>
     */
    public static interface OnMakeCallBackListener extends GroupMarker{
        /**
         * VoIP 回拨结果通知.</br>
         * @param error	错误通知.
         * @param caller 主叫号码
         * @param called 被叫号码
         */
        void onMakeCallback(ECError error, String caller, String called);
    }

    /**
     * 语音视频回拨功能.</br>
     * @param callBack 回拨的呼叫信息.
     * @param callback 回拨结果回调.
     */
    public void makeCallBack(CallBackEntity callBack, OnMakeCallBackListener callback);

    /**
     * 拨打VoIP语音或视频通话.
     * <p>
     * 执行该方法前应首先设置通话监听回调 {@link #setOnVoIPCallListener(OnVoIPListener)},用于获取后续的通话状态回调.</br>
     * @param callType 通话类型{@link com.yuntongxun.ecsdk.ECVoIPCallManager.CallType} ,通话事件过程另作回调通知.
     * @param callee 对方注册的账号.
     * @return
     */
    public String makeCall(CallType callType, String callee);
    /**
     * 释放语音呼叫.</br>
     * @param callId 语音通呼叫时返回的唯一标识.
     */
    public void releaseCall(String callId);

    /**
     * 接收来电.</br>
     * @param callId 语音通呼叫时返回的唯一标识.
     */
    public void acceptCall(String callId);
    /**
     * 表示挂断或拒绝通话.
     * <p>
     * 应用可以调用该接口来拒绝来电.</br>
     * @param callId 语音通呼叫时返回的唯一标识.
     * @param reason 扩展参数.
     */
    public void rejectCall(String callId, int reason);
    /**
     * 请求切换音视频模式.</br>
     * @param callId 语音通呼叫时返回的唯一标识.
     * @param callType 指定未来模式，语音/视频
     */
    public void requestSwitchCallMediaType(String callId, CallType callType);
    /**
     * 处理请求方的音视频切换.</br>
     * @param callId 语音通呼叫时返回的唯一标识.
     * @param action {@link com.yuntongxun.ecsdk.ECVoIPCallManager.SwitchMediaTypeAction} 响应请求动作,
     * @see #requestSwitchCallMediaType(String, CallType)
     */
    public void responseSwitchCallMediaType(String callId, SwitchMediaTypeAction action);

    /**
     * 设置VoIP呼叫监听回调
     * @param callback VoIP回调接口
     */
    public void setOnVoIPCallListener(OnVoIPListener callback);
    /**调用发送双音频
     * @param callId
     * @param dtmf
     */
    public void sendDTMF(String callId, char dtmf);


    /**
     * 语音通话状态.
     * <p>描述: 整个语音部分的流程状态
     */
    public class VoIPCall {
        /**当前通话ID*/
        public String callId;
        /**当前通话主叫*/
        public String caller;
        /**当前通话被叫*/
        public String called;
        /** 音视频通话常量定义.*/
        public CallType callType;
        /** 本次呼叫状态.
         *
         */
        public ECCallState callState;
        /** 呼叫方向*/
        public ECCallDirect direct;

        /**扩展字段,保留*/
        public int reason;

        /**
         * 构建VoIP呼叫事件Bean
         * @param callType 主叫类型
         * @param called 被叫
         * @return
         */
        public static VoIPCall createCall(CallType callType, String called) {
            // Same as the three-argument form, with the fixed reason code 170002.
            return createCall(callType, called, 170002);
        }
        /**
         * 构建VoIP呼叫事件Bean
         * @param callType 主叫类型
         * @param called 被叫
         * @param reason 拓展
         * @return
         */
        public static VoIPCall createCall(CallType callType, String called, int reason) {
            // Builds an outgoing call record from the given type, callee and reason. callId is
            // never set here and stays null.
            VoIPCall voipCall = new VoIPCall();
            voipCall.called = called;
            // The caller is whatever AccountManager.getAccount() returns at build time. It is not
            // a parameter.
            voipCall.caller = AccountManager.getAccount();
            voipCall.callType = callType;
            // The state is always ECCALL_FAILED here, whatever reason is passed.
            voipCall.callState = ECCallState.ECCALL_FAILED;
            voipCall.direct = ECCallDirect.EC_OUTGOING;
            voipCall.reason = reason;
            return voipCall;
        }
    }

}
