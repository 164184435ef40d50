package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;

/**
 * Callback for ackInviteJoinGroupRequest. It reports the error and the group ID.
 */
public interface ECGroupManager$OnAckInviteJoinGroupRequestListener extends GroupMarker {
        /**
         * 成员接受或拒绝入群的回执
         *
         * @param error    错误信息
         * @param group_id 群组ID
         */
        public void onAckInviteJoinGroupRequestComplete(ECError error, String group_id);
    }
