package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;
import com.yuntongxun.ecsdk.im.ECGroup;

/**
     * 创建群组状态通知监听
     */
    public interface ECGroupManager$OnCreateGroupListener extends GroupMarker {
        /**
         * 创建群是否成功状态通知
         *
         * @param error 错误码
         * @param group ECGroup
         */
        public void onCreateGroupComplete(ECError error, ECGroup group);
    }
