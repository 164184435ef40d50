package com.yuntongxun.ecsdk.core;

/**
 * 服务器环境模式<br/>
 * 开发环境 or 生产环境
 */
public enum ServerMode {
    /**
     * setSandboxMode stores name(); renaming a constant changes the stored value.
     */
    PRODUCE,
    SANDBOX;
}
