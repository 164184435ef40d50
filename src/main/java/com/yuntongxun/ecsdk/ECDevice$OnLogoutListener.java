package com.yuntongxun.ecsdk;

/**
 * 注销完成回调接口
 */
public interface ECDevice$OnLogoutListener {

    /**
     * 注销完成
     */
    void onLogout();
}
