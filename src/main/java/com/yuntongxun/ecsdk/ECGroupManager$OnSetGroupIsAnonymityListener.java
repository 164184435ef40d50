package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;

/**
 * Callback for setGroupIsAnonymity. It reports the error and the group ID.
 */
public interface ECGroupManager$OnSetGroupIsAnonymityListener extends GroupMarker {
        /**
         * 群组匿名操作回执
         */
        public void onSetGroupIsAnonymity(ECError error, String groupId);
    }
