package com.yuntongxun.ecsdk;

/**
 * 设备连接和断开通知
 */
public interface ECDevice$OnECDeviceConnectListener {
    /**
     * 设备连接成功回调
     */
    void onConnect();

    /**
     * 连接断开回调
     *
     * @param error 错误信息
     */
    void onDisconnect(ECError error);

    /**
     * 设备连接中、连接和失败状态回调,状态见{@link ECDevice$ECConnectState}
     *
     * @param state 连接状态
     * @param error 错误提醒
     */
    void onConnectState(ECDevice$ECConnectState state, ECError error);
}
