package com.yuntongxun.ecsdk.core.jni;

import com.yuntongxun.ecsdk.CameraInfo;

/**
 * JNI bindings for calls, audio and video. No library is loaded here, and names and parameter
 * types must match the native side.
 */
public class IVoIPNative  {



    /**
     * 呼出电话
     * @param mediatype 端口类型 ECVoipCallInfo
     * @param peerNumber 被叫号码（目标呼叫人号码）
     */
	public static native String makeCall(int mediatype, String peerNumber);
	
	
	/**
	 * 回拨IP电话
	 * @param caller 主叫显示号码
	 * @param callid 被叫显示号码
	 * @param callerText 主叫号码
	 * @param calledText 被叫号码
	 * @param regionId IVR权重值
	 * @param mediatype 回拨呼叫类型（0x01视频呼叫 0x02音频呼叫 0x03语音对讲）
	 */
	public static native String makeCallBack(String caller, String callid, String callerText, String calledText, String regionId, int mediatype);
	/**通知底层要接听呼叫@callID*/
	public static native int acceptCall(String callid,int mediatype);
	/**通知底层要释放一路呼叫(参数callID就是呼叫ID*/
	public static native int releaseCall(String callid, int resaon);
	public static native int rejectCall(String callid, int reason);
	/**通过callId发送DTMF信号**/
	public static native int sendDTMF(String callid, char dtmf);
	/**
	 * 开启或关闭扬声器，true关闭，false则开启
	 * @param value
	 * @return
	 */
	public static native int enableLoudsSpeaker(boolean value);
	public static native boolean getLoudsSpeakerStatus();
	
	
	public static native boolean getMuteStatus();
	
	public static native boolean getCodecEnabled(int type);
	public static native int setCodecEnabled(int type, boolean enabled);
	
	/***
	 * 设置回铃音音视频路径
	 * @param path
	 * @return
	 */
	public static native int enableRingBackTone(String path);//用户自己的铃声设置
	/**
	 * Declared as Object, so Java does not constrain what is passed.
	 */
	public static native int setAudioContext(Object context);
	
	/**
	 * The array is created in native code, so CameraInfo's class name is part of the binding.
	 */
	public static native CameraInfo[] getCameraInfo();
	public static native int selectCamera(int cameraIndex, int capabilityIndex, int fps, int rotate, boolean force);
	
	public static native int setAudioConfigEnabled(int type, boolean auto_gain, int level);
	public static native boolean getAudioConfig(int type);
	public static native int getAudioConfigMode(int type);
	
	public static native int setDtxEnabled(boolean enable);
	public static native int setCodecNack(boolean enable, boolean fec_redundant);
	public static native int setUserName(String nick_name);
	public static native int setMute(boolean val);
	/***
	 * 呼叫统计信息
	 * @param callId
	 * @param isDerca
	 */
	public static native String getCallStatistics(String callId,boolean isDerca);
	/**
	 * 统计
	 * @param alert 信息
	 */
	public static native String getNetworkStatistic(String alert);
	
	
	/**
	 * Request and response for switching a call's media type; both take the same callId.
	 */
	public static native int requestSwitchCallMediaType(String callId ,int type);
	public static native int responseSwitchCallMediaType(String callId ,int type);
	
	
	public static native String getUserData(int type);
	public static native int setUserData(int type, String data);
	
	public static native int setVideoView(String view);
	public static native void setVideoBitRates(int reason);



    /**
     * 设置底层回调参数
     * @param listener 回调实例
     * @param accountSid 主账号
     * @param currentDateStr 时间戳
     */
    public static native void setVoIPCallBackParams(Object listener,
                                                    String accountSid, String currentDateStr);
}
