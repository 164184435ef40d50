package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;
import com.yuntongxun.ecsdk.im.ECGroupMember;

/**
     * 修改群组成员名片通知监听
     */
    public interface ECGroupManager$OnModifyMemberCardListener extends GroupMarker {
        /**
         * 修改群组成员所对应的名片信息的状态回执
         *
         * @param error       错误信息
         * @param groupMember 修改名片的群成员信息
         */
        public void onModifyMemberCardComplete(ECError error, ECGroupMember groupMember);
    }
