/*
 * Holds the result of setting a group's message option and, when run, reports an ECError made from
 * the result code by StringUtils.buildError, plus the group id, to the listener.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

final class SetGroupMessageOptionTask implements Runnable {
   private final int resultCode;
   private final ECGroupManager.OnSetGroupMessageOptionListener listener;
   private final String groupId;

   SetGroupMessageOptionTask(GroupNotifyDispatcher dispatcher, ECGroupManager.OnSetGroupMessageOptionListener listener, int resultCode, String groupId) {
      this.listener = listener;
      this.resultCode = resultCode;
      this.groupId = groupId;
   }

   @Override
   public final void run() {
      // The listener is invoked directly, so it must be non-null when the task runs.
      this.listener.onSetGroupMessageOptionComplete(StringUtils.buildError(this.resultCode), this.groupId);
   }
}
