package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.List;

/**
 * Callback for listing public groups. It receives the error and a List of ECGroup.
 */
public interface ECGroupManager$OnGetAllPublicGroupsListener extends GroupMarker {
        /**
         * 查询所有公开群列表回调
         *
         * @param error
         * @param groups
         */
        public void onGetAllPublicGroupsComplete(ECError error, List<ECGroup> groups);
    }
