package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;
import com.yuntongxun.ecsdk.im.ECGroupMember;

/**
     * 查询群成员信息通知
     */
    public interface ECGroupManager$OnQueryMemberCardListener extends GroupMarker {
        /**
         * 查询群组成员的名片进度回执
         *
         * @param error       错误信息
         * @param groupMember 查询名片的群成员信息
         */
        public void onQueryMemberCardComplete(ECError error, ECGroupMember groupMember);
    }
