package com.yuntongxun.ecsdk;

/**
 * 设备的在线状态.
 */
public enum ECDevice$ECDeviceState {
    /**
     * 设备SDK已经登录成功！
     */
    ONLINE,
    /**
     * 设备SDK当前未登录。
     */
    OFFLINE;
}
