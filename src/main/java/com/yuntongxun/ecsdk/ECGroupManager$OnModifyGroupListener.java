package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;
import com.yuntongxun.ecsdk.im.ECGroup;

/***
     * 修改群组信息通知
     */
    public interface ECGroupManager$OnModifyGroupListener extends GroupMarker {
        /**
         * 修改群详细信息回执接口
         */
        public void onModifyGroupComplete(ECError error, ECGroup group);
    }
