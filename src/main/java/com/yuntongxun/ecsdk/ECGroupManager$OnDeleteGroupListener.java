package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;

/***
     * 删除群组
     */
    public interface ECGroupManager$OnDeleteGroupListener extends GroupMarker {
        /**
         * 群组删除回执
         *
         * @param error 错误码
         * @param groupId 群组ID
         */
        public void onDeleteGroupComplete(ECError error, String groupId);
    }
