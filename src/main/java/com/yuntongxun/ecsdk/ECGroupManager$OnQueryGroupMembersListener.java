package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.List;

/**
     * 查询群组成员信息通知
     */
    public interface ECGroupManager$OnQueryGroupMembersListener extends GroupMarker {
        /**
         * 查询群组成员信息通知回执
         */
        public void onQueryGroupMembersComplete(ECError error, List<ECGroupMember> mebmer);
    }
