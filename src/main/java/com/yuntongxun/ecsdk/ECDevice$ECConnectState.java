package com.yuntongxun.ecsdk;

/**
 * SDK网络状态类型
 */
public enum ECDevice$ECConnectState {
    /**
     * SDK连接服务器成功
     */
    CONNECT_SUCCESS,

    /**
     * SDK正在连接服务器，处于连接状态
     */
    CONNECTING,

    /**
     * SDK连接服务器失败，其中error代表SDK连接失败的原因
     */
    CONNECT_FAILED;
}
