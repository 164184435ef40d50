/*
 * Holds the integer result codes that the SDK reports. According to their comments, the 1700xx
 * values are SDK-side problems such as no initialisation, no login or recording failures. The
 * 175xxx values are call outcomes, the 52xxxx values are token and auth failures, and the 56xxxx
 * to 59xxxx values are group messaging errors. Some names are aliases for one value, so a code
 * matches either name.
 */
package com.yuntongxun.ecsdk;

/**
 * All members are compile-time int constants, so callers compile the values into their own code.
 * Changing a value takes effect only where that code is rebuilt.
 */
public final class SdkErrorCode {
	
	/**
	 * The private constructor stops anyone from creating an instance, so the class serves only as
	 * a namespace for the constants.
	 */
	private SdkErrorCode() {
		// this class is not init.
	}

	/** SDK没有初始化 */
	public static final int SDK_NOT_INIT 					= 170000;
	/** 发送文字过长*/
	public static final int SDK_TEXT_LENGTH_LIMIT 			= 170001;
	/** 参数为空 */
	public static final int PARAMETER_EMPTY					= 170002;
	/** 未登录 */
	public static final int SDK_NOT_LOGIN					= 170003;
	/** 发送消息失败 */
	public static final int SENDMSG_FAILED					= 170004;
	/** SDK正在录音中 */
	public static final int SDK_IS_RECORDING				= 170005;
	/** 录音超时 */
	public static final int RECORD_TIMEOUT					= 170006;
	/** 已停止录音 */
	public static final int RECORD_STOPED 					= 170007;
	/** 录音时间太短 */
	public static final int RECORD_TIME_TOO_SHORT 			= 170008;
	/** 未知错误*/
	public static final int SDK_UNKNOWN_ERROR 				= 170009;
	/**
	 * Recording failure code. It sits after SDK_UNKNOWN_ERROR in the 1700xx SDK block.
	 */
	public static final int RECORD_ERROR 					= 170010;
	/** 没有找到文件*/
	public static final int FILE_NOT_EXIST 					= 170011;
	/** 类型错误*/
	public static final int TYPES_WRONG 					= 170012;
	/** 接口使用错误，请使用正确的开放接口*/
	public static final int SDK_INTERFACE_ACCESS_ERROR 		= 170013;
	/**
	 * This code has no comment. Its value falls in the same 1700xx block as the SDK-side codes
	 * above it.
	 */
	public static final int REMOUTE_SDK_UNSUPPORT 			= 170014;
	/** 没有呼叫ID*/
	public static final int NO_CALLID 						= 170015;
	/** 没找到配置文件*/
	public static final int SDK_NO_CONFIGFILE 				= 170016;
	/** 多次调用接口太频繁*/
	public static final int SDK_CALL_FREQUENTLY 			= 170020;
	/** 请求太频繁*/
	public static final int SDK_REQUEST_FREQUENTLY 			= 170021;
	/** 对方拒接*/
	public static final int REMOUNT_CALL_BUSY 				= 175603;
	/** 等于上述方法*/
	public static final int REMOTE_CALL_DECLINED 			= 175603;
	/** 对方正在忙*/
	public static final int REMOTE_CALL_BUSY 				= 175486;
	/** 对方没有回应*/
	public static final int NO_RESPONSE 					= 175001;
	/** 服务器发送异常*/
	public static final int CONNECTOR_SERVER_EXCEPTION 		= 559999;
	/** 正在连接 */
	public static final int CONNECTTING 					= 100;
	/**
	 * Same value (100) as CONNECTTING, so checking against either name matches. The value 100 is
	 * outside the six-digit error ranges, like REQUEST_SUCCESS (200).
	 */
	public static final int CONNECTING 						= 100;
	/** 被踢下线 */
	public static final int SDK_KICKED_OFF 					= 175004;


	/** IM Group 非群成员 */
	public static final int NON_GROUPMEMBER 				= 560072;
	/** IM Group 非群成员 */
	public static final int NON_GROUP_MEMBER 				= 560072;
	/** IM Group 限制非群消息，当消息是文件时的提示码 */
	public static final int SPEAK_LIMIT_FILE 				= 560073;
	/** IM Group 消息文字长度 超过限制 */
	public static final int SPEAK_LIMIT_TEXT 				= 580010;
	/** IM Group 群组不存在 */
	public static final int GROUP_NON_EXISTENT 				= 590010;
	/** IM Group 成员已经存在 */
	public static final int MEMBER_ALREADY_EXIST 			= 590017;

	/** 请求成功 */
	public static final int REQUEST_SUCCESS 				= 200;

	/** md5Token时间戳为空 */
	public static final int TIMESTAMP_EMPTY 				= 520004;
	/** MD5token参数为空 */
	public static final int MD5_TOKEN_EMPTY 					= 520003;
	/** 消息体用户名或密码为空 */
	public static final int APPTOKEN_EMPTY 					= 520005;
	/** MD5token时间过期*/
	public static final int MD5_TOKEN_TIME_INVALID 			= 520007;
	/** MD5token非法*/
	public static final int MD5_TOKEN_INVALID 				= 520008;
	/**OAuth校验失败*/
	public static final int TOKEN_AUTH_FAILED            	= 520016;
	/**呼叫频繁*/
	public static final int SDK_CALL_BUSY                 	= 170486;

	/** 临时不可用 */
	public static final int TEMPORARILY_NOT_AVAILABLE		= 175480;
	/** 对方掉线了*/
	public static final int REMOTE_OFFLINE                  = 175404;
    /** 对方电话不可用，无人接听 */
    public static final int CALL_MISSED                     = 175409;
    /** 电话呼叫超时 */
    public static final int CALL_TIMEOUT                    = 175408;
	/** 对方电话号码不存在*/
	public static final int SDK_GONE                        = 175410;
    /** 鉴权服务器异常*/
    public static final int AUTH_SERVER_EXCEPTION			= 529999;
    /** 变音失败 */
    public static final int VOICE_CHANGE_FAIL				= 170022;
}
