package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;

/**
     * 邀请加入群组通知监听
     */
    public interface ECGroupManager$OnInviteJoinGroupListener extends GroupMarker {
        /**
         * 邀请加入群组处理消息回执
         *
         * @param error  错误码
         * @param group_id 群组ID
         * @param members 被邀请人
         */
        public void onInviteJoinGroupComplete(ECError error, String group_id, String[] members);
    }
