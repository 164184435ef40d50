/*
 * Maps SDK call-failure reason codes to Chinese text for the user, using one switch.
 */
package com.selvonia.clearn.app.student.net;

import com.yuntongxun.ecsdk.SdkErrorCode;

/**
 * Text shown for an SDK call failure reason.
 */
public class CallErrorMessages {

    /**
     * Compares reason with the SDK constants; each known code returns a fixed message.
     */
    public static String getMessage(int reason) {
        switch (reason) {
            case SdkErrorCode.REMOTE_OFFLINE: return "对方不在线";
            case SdkErrorCode.REMOTE_CALL_DECLINED: return "对方拒接";
            case SdkErrorCode.REMOTE_CALL_BUSY: return "对方正在忙";
            case SdkErrorCode.NO_RESPONSE: return "对方没有回应";
            case SdkErrorCode.CALL_MISSED: return "对方电话不可用，无人接听";
            case SdkErrorCode.CALL_TIMEOUT: return "电话呼叫超时";
            case SdkErrorCode.SDK_GONE: return "对方电话号码不存在";
            case SdkErrorCode.TEMPORARILY_NOT_AVAILABLE: return "对方暂时不可用";
            case SdkErrorCode.SDK_CALL_BUSY: return "呼叫频繁，请稍后再试";
            case SdkErrorCode.SDK_NOT_INIT: return "语音服务未初始化";
            case SdkErrorCode.SDK_NOT_LOGIN: return "语音服务未登录";
            case SdkErrorCode.PARAMETER_EMPTY: return "呼叫参数为空";
            // Unknown codes keep their number in the text, so reason 42 gives "呼叫失败(42)" and
            // unmapped failures can still be told apart.
            default: return "呼叫失败(" + reason + ")";
        }
    }
}
