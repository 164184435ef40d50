/*
 * Holds the result of modifying a group and, when run, reports an ECError made from the result
 * code by StringUtils.buildError, along with the group, to the listener.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.im.ECGroup;

final class ModifyGroupTask implements Runnable {
   private final int resultCode;
   private final ECGroupManager.OnModifyGroupListener listener;
   private final ECGroup group;

   ModifyGroupTask(GroupNotifyDispatcher dispatcher, ECGroupManager.OnModifyGroupListener listener, int resultCode, ECGroup group) {
      this.listener = listener;
      this.resultCode = resultCode;
      this.group = group;
   }

   @Override
   public final void run() {
      // The group object is passed as stored, with no copy made.
      this.listener.onModifyGroupComplete(StringUtils.buildError(this.resultCode), this.group);
   }
}
