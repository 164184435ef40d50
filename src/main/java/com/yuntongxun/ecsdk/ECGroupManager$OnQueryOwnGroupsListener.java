package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.List;

/**
     * 查询当前帐号群信息通知
     */
    public interface ECGroupManager$OnQueryOwnGroupsListener extends GroupMarker {
        /**
         * 查询当前帐号群组信息通知
         *
         * @param error 错误信息
         * @param info     List<ECGroup> 当前帐号所属群组列表信息
         */
        public void onQueryOwnGroupsComplete(ECError error, List<ECGroup> info);
    }
