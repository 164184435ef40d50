package com.yuntongxun.ecsdk.core.jni;

/**
 * Connector.parse maps updateMode by ordinal, so keep this order.
 */
public enum  UpdateMode {
    /** 无操作*/
    NONE,
    /** 提示更新*/
    UPDATE_FREEDOM,
    /** 强制更新*/
    UPDATE_FORCE
}
