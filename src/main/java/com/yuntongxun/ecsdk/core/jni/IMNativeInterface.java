package com.yuntongxun.ecsdk.core.jni;

/**
 * JNI bindings for messaging, file transfer and AMR-NB transcoding. No library is loaded here, so
 * calls work only after the implementing library is loaded. Method names, parameter types and
 * their order must match the native side exactly.
 */
public class IMNativeInterface {
	
	/**
	 * 设置回调参数
	 * @param listener Object
	 * @param nickName String
	 * @param userState String
	 */
	public static native void setIMCallBackParams(Object listener, String nickName, String userState);
	
	/**
	 * 发送消息
	 * @param sequence sdk+1
	 * @param receiver 指定id 单发 多发 群发
	 * @param text 消息内容
	 */
	public static native String sendMessage(int sequence,String receiver, String msgId ,String text,
                                            boolean flag);

	/**
	 * 获取离线消息库消息
	 * @param userData
	 * @return
	 */
	public static native int syncMessage(String userData);

	/***
	 * 异步文件上传
	 * @param url 文件服务器http路径
	 * @param useful 资源id
	 * @param msgId 请求id
	 * @param appId appId
	 * @param userToken 用户token
	 * @param dentryname 文件名称
	 * @param path 本地path
	 * @param MsgType 消息类型
	 * @param timeout 超时事件 s
	 * @param retryTime 最大重试时间
	 * @return 当前异步任务id
	 */
	public static native String uploadFile(String url, String useful, String msgId, String appId, String userToken,
						   String dentryname, String path, int MsgType, int timeout, int retryTime, String extraInfo, boolean flag);

	/***
	 * 异步文件下载
	 * @param httpurl 文件服务器http路径
	 * @param authtoken 资源id
	 * @param cacheStorePath 文件目录
	 * @param timeout 超时事件 s
	 * @param retryTime 最大重试时间
	 * @return 当前异步任务id
	 */
	public static native String downloadFile(String httpurl, String authtoken,
						   String cacheStorePath, int timeout, int retryTime);
	
	/***
	 * 删除已读消息
	 * @param author  消息发送者USER_DATA
	 */
	public static native String delReadMessage(String author);

	/**统一的语音转码**/

	// amr-nb
	public static native int DecodeAMRFileToWAVEFile(String amrFileName ,  String wavFileName);
	/**
	 * Both file converters return a value above 0 on success; ISoundTouch treats 0 or below as a
	 * failure.
	 */
	public static native int EncodeWAVEFileToAMRFile(String wavFileName,  String amrFileName);

	public static native String AmrNBVersion();
    //init
	public static native int AmrNBFreeDec();
    public static native int AmrNBCreateDec();
    public static native int AmrNBDecode(byte[] farray_event  ,  int offset ,  byte[] decContent);

    //init
    public static native int AmrNBEncoderInit(int dtx_enable );
	public static native int AmrNBFreeEnc();
    public static native int AmrNBCreateEnc();
    /**
     *
     * @param pcmArray				原始数据buffer
     * @param offset				原始数据偏移量
     * @param encContent[out]	编码后数据
     * @param mode	编码模式  			取值为 0～ 7    --->    4.75 kbps     -> 12.2 kbps
     * @return							返回编码后数据的长度
     */
    public static native int AmrNBEncode( byte[] pcmArray , int offset, byte[] encContent ,int mode );


}
