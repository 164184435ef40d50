package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;

/**
 * Callback for setPersonInfo. It reports the error and the PersonInfo version number.
 */
public interface ECDevice$OnSetPersonInfoListener extends GroupMarker {

    /**
     * 设置用户信息的回调方法
     *
     * @param error   云通讯错误码
     * @param version PersonInfo 用户信息版本号
     */
    void onSetPersonInfoComplete(ECError error, int version);
}
