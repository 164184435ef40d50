package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;
import com.yuntongxun.ecsdk.im.ECGroup;

/***
     * 根据ID查询群详细信息
     */
    public interface ECGroupManager$OnGetGroupDetailListener extends GroupMarker {
        /**
         * 获取群详细信息回执接口
         * @param error 获取群详细信息结果
         */
        public void onGetGroupDetailComplete(ECError error, ECGroup group);
    }
