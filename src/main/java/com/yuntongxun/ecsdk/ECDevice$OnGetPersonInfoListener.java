package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;

/**
 * Callback for getPersonInfo. It receives the error and the fetched PersonInfo.
 */
public interface ECDevice$OnGetPersonInfoListener extends GroupMarker {

    /**
     * 获取用户信息的回调方法
     *
     * @param error 云通讯错误码
     * @param info  PersonInfo 用户信息 @see PersonInfo
     */
    void onGetPersonInfoComplete(ECError error, PersonInfo info);
}
