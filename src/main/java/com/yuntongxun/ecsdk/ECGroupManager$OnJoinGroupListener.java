package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;

/**** 申请加入群组的回执*/
    public interface ECGroupManager$OnJoinGroupListener extends GroupMarker {
        /**
         * 申请加入群组回执
         *
         *
         * @param error    错误码
         * @param group_id 被加入的群组id
         */
        public void onJoinGroupComplete(ECError error, String group_id);
    }
