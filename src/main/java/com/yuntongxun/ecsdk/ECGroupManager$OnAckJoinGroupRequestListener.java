package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;

/**** 入群申请审批监听*/
    public interface ECGroupManager$OnAckJoinGroupRequestListener extends GroupMarker {
        /**
         * 加群审批处理通知
         *
         * @param error
         * @param groupId
         * @param member
         */
        public void onAckJoinGroupRequestComplete(ECError error, String groupId, String member);
    }
