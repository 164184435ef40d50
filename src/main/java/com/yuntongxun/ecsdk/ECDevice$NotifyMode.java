package com.yuntongxun.ecsdk;

/**
 * 登出通知模式
 */
public enum ECDevice$NotifyMode {
    /**
     * 登出后不需要接收离线消息提醒
     */
    NOT_NOTIFY,

    /**
     * 登出后需要接收离线消息提醒
     */
    IN_NOTIFY;
}
