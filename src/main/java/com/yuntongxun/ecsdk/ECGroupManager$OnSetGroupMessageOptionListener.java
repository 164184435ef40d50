package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;

/**
     * 设置群组消息选项
     */
    public interface ECGroupManager$OnSetGroupMessageOptionListener extends GroupMarker {
        /**
         * 设置群组消息选项
         *
         * @param error    错误码
         * @param groupId 被设置群组Id
         */
        public void onSetGroupMessageOptionComplete(ECError error, String groupId);
    }
