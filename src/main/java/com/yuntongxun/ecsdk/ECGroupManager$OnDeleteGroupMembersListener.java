package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;

/**
     * 删除组内成员通知
     */
    public interface ECGroupManager$OnDeleteGroupMembersListener extends GroupMarker {
        /**
         * 删除群成员处理消息回执
         *
         * @param error     错误信息
         * @param group_id  群组ID
         * @param member 被删除的群组成员信息
         */
        public void onDeleteGroupMembersComplete(ECError error, String group_id, String member);
    }
