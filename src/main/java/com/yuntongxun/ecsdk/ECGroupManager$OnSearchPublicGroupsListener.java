package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.List;

/**
     * 搜索群组回执
     * */
    public interface ECGroupManager$OnSearchPublicGroupsListener extends GroupMarker {
        /**
         * 搜索公开群组回执
         */
        public void onSearchPublicGroupsComplete(ECError error, List<ECGroup> group);
    }
