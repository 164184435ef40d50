package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;

/**
 * 获取用户在线状态回调接口
 *
 * @see com.yuntongxun.ecsdk.ECDevice#getUserState(String,
 * ECDevice$OnGetUserStateListener)
 */
public interface ECDevice$OnGetUserStateListener extends GroupMarker {
    /**
     * 获取用户在线状态信息回调
     *
     * @param error 错误码(错误说明)
     * @param state ECUserState 用户在线信息
     */
    void onGetUserState(ECError error, ECUserState state);
}
