/*
 * Holds the result of joining a group and, when run, hands the listener an ECError built from the
 * result code by StringUtils.buildError, together with the group id.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

final class JoinGroupTask implements Runnable {
   private final int resultCode;
   private final ECGroupManager.OnJoinGroupListener listener;
   private final String groupId;

   JoinGroupTask(GroupNotifyDispatcher dispatcher, ECGroupManager.OnJoinGroupListener listener, int resultCode, String groupId) {
      this.listener = listener;
      this.resultCode = resultCode;
      this.groupId = groupId;
   }

   @Override
   public final void run() {
      // A null listener would throw here, since it is called unchecked.
      this.listener.onJoinGroupComplete(StringUtils.buildError(this.resultCode), this.groupId);
   }
}
