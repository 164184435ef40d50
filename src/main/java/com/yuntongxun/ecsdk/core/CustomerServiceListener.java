package com.yuntongxun.ecsdk.core;

/**
 * 在线客服回调通知接口。
 */
public interface CustomerServiceListener {


    /**
     * 在线客服业务状态变化通知
     *
     * @param event:    通知状态对应事件指令
     * @param state:     event携带状态参数。
     * @param cookies: 指令流水号
     */
    boolean onServiceEvent(int event , int state , int cookies);

}
