package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;

/**
     * 禁言组内成员状态通知监听
     */
    public interface ECGroupManager$OnForbidMemberSpeakStatusListener extends GroupMarker {
        /**
         * 禁言成员状态的回执
         *
         * @param error     错误信息
         * @param group_id  群组ID
         * @param member 被禁言的群成员信息
         */
        public void onForbidMemberSpeakStatusComplete(ECError error, String group_id, String member);
    }
