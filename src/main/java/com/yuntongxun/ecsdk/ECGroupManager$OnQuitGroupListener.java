package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;

/**
 * Callback for quitGroup. It receives the error and the ID of the group that was left.
 */
public interface ECGroupManager$OnQuitGroupListener extends GroupMarker{

        /**
         * 退出群组回执
         * @param error 处理是否成功
         * @param group_id 群组Id
         */
        public void onQuitGroupComplete(ECError error, String group_id);
    }
