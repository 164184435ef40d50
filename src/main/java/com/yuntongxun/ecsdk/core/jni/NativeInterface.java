package com.yuntongxun.ecsdk.core.jni;

/**
 * SDK Native层调用接口
 */
public class NativeInterface {

    /**
     * Loads the serphone library. The native methods declared in this class resolve only after
     * this has run; calling one earlier throws UnsatisfiedLinkError. System.loadLibrary itself
     * throws UnsatisfiedLinkError when the library cannot be found, and repeating the call in the
     * same class loader has no further effect. ISoundTouch loads its own library in a static
     * block, but nothing here loads automatically, so the caller decides when. ISoundTouch.start
     * calls getSerialNumber, so this must have run before a voice-change task is started.
     */
    public static void loadLibrary() {
        System.loadLibrary("serphone");
    }

    /**
     * 连接云通信平台
     * @param host
     * @param accountSid
     * @param password
     * @param port
     * @param version
     * @param device
     * @param imeiType
     * @param reincarnation
     * @param account
     * @return
     */
    public static native String connectToCCP(String host, String accountSid, String password,
                                             int port, String version, int device, int imeiType,
                                             int reincarnation, String account);

    /**
     * 单次设置发送连接超时时长
     * @param traceId
     * @param ackTimeUout
     * @return
     */
    public static native int setTimeOutAckResp(int traceId , int ackTimeUout);

    /**
     * 设置Service服务地址
     * @param backUrl
     * @param backIP
     * @param backPort
     * @return
     */
    public static native int setServerArr(String backUrl, String backIP, int backPort);

    /**
     * 设置私有云Service服务地址
     * @param ip
     * @param port
     */
    public static native void setPrivateCloud(String ip,String port);

    /**
     * 发送心跳
     * @return
     */
    private static native int sendKeepAlive();

    /**
     * 断开云通信平台连接
     * @return
     */
    public static native int disConnectToCCP();
    
    /**
     * 获取连接调用序列号
     * @return
     */
    public static native int getSerialNumber();
    
    /**
     * 初始化连接接口层库的初始化，主要初始化底层库
     * @return
     */
    public static native int initialize();
    
    /**
     * 连接接口层的释放
     * @return
     */
    public static native int unInitialize();

    /***
     * APP Crash日志开关设置
     * @param open
     * @param path
     * @param level
     * @param levelType
     * @param name
     * @param fileCount
     * @param fileSize
     */
    public static native void setTraceFlag(boolean open, String path, int level, String levelType, String name, int fileCount, int fileSize);

    /**
     * 数据加密开关设置
     * @param encode
     * @return
     */
    public static native int setEncryptEnabled(boolean encode);

    /**
     * 上层加密tool类封装的加密功能
     * @param data
     * @param uId
     * @param buff
     * @return
     */
    public static native int encryptBase64Tool(byte []data , String uId , String buff);

    /**上层解密tool类封装的解密功能*/
    public static native int decryptBase64Tool(byte []data , String uId , String buff);


    /**
     * 设置回调参数
     * @param listener Object
     * @param nickName String
     * @param userState String
     */
    public static native void setCallBackParams(Object listener, String nickName, String userState);

    /**
     * 获取版本号
     * @return
     */
    public static native String getVersion();

    /**
     * 强制指定网络标识
     * @param network 网络类型   0x00无网络 0x01wifi 0x02以太网  0x10 2g 0x20 3g 0x40 4g
     * @param carrieroperator 0x00中国移动或者中国联通, 0x01中国电信
     * @param connectorId 连接服务器id
     * @param privateAddr  连接服务器地址
     */
    public static native void setNetworkType(int network, int carrieroperator, String connectorId, String privateAddr);

    
    /**
     * 修改个人信息
     * @param userData 用户USER_DATA
     * @param nick_name 用户昵称
     * @param reservedInfo 扩展信息
     */
    public static native String setPersonInfo(String userData, int maxcount,
			String nick_name, String reservedInfo);
    /**
     *  获取个人信息
     * @param author 查询指定用户USER_DATA 默认本人不用填写
     * @return
     */
    public static native String getPersonInfo(String author);
    /**
     *  设备信息上报
     * @param model 手机型号
	 * @param system 手机版本
	 * @param carrieroperator 运营商
	 * @param idfv 本地硬件标识
	 * @param backUrl 主备地址
	 * @param backIP 主备IP地址
	 * @param backPort 主备IP地址
     * @return
     */
    public static native String reportDeviceInfo(String model,String system, String carrieroperator, String idfv,String backUrl, String backIP, int backPort, int valuekey);
    /**
     * 发布登录状态
     * @param presencestate 状态
     * @param autoreply  自动回复状态
     * @param reservedinfo    扩展信息
     */
    public static native String publishPresence(int presencestate ,int autoreply, String reservedinfo);
    /**
     * 获取聊天室人员在线状态
     * @param userData
     * @return
     */
    public static native String getUserState(String userData);



}
