package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;

/**
 * Callback for publishPresence. Only the error is reported; no state is echoed back.
 */
public interface ECDevice$OnSetPresenceListener extends GroupMarker {
        /**
         * 设置登陆状态的监听接口方法
         *
         * @param error 云通讯错误码
         */
        void onSetPresence(ECError error);

    }
