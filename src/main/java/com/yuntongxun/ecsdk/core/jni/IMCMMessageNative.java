package com.yuntongxun.ecsdk.core.jni;

/**
 * JNI bindings; names and parameter types must match the native side exactly.
 */
public class IMCMMessageNative {
	
	

	/**
	 * 设置回调参数
	 * @param listener Object
	 * @param nickName String
	 * @param userState String
	 */
	public static native void setMcmMessageCallBackParams(Object listener, String nickName, String userState);
	
	
	/***
	 * 频道消息发送接口
	 * @param sequence sdk+1
	 * @param sender 发送者
	 * @param content 消息内容
	 * @return
	 */
	public static native String sendMCMMessage(int sequence, String sender, String content);

}
