package com.yuntongxun.ecsdk;

/**
 * 初始化监听状态回调接口
 */
public interface ECDevice$InitListener {

    /**
     * SDK初始化成功,需要在初始化状态回调中作登录接口调用
     */
    void onInitialized();

    /**
     * SDK初始化失败回调
     *
     * @param exception 初始化异常
     */
    void onError(Exception exception);
}
