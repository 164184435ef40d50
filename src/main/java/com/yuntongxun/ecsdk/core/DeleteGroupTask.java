/*
 * Holds the result of deleting a group and, when run, reports it with the group id to the
 * listener. The integer result code becomes an ECError through StringUtils.buildError.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

final class DeleteGroupTask implements Runnable {
   private final int resultCode;
   private final ECGroupManager.OnDeleteGroupListener listener;
   private final String groupId;

   DeleteGroupTask(GroupNotifyDispatcher dispatcher, ECGroupManager.OnDeleteGroupListener listener, int resultCode, String groupId) {
      this.listener = listener;
      this.resultCode = resultCode;
      this.groupId = groupId;
   }

   @Override
   public final void run() {
      // The listener is dereferenced directly, so a null listener fails here rather than being
      // skipped.
      this.listener.onDeleteGroupComplete(StringUtils.buildError(this.resultCode), this.groupId);
   }
}
