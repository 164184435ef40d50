/*
 * Holds the result of inviting members into a group and, when run, reports the ECError built from
 * the code, the group id and the invited ids to the listener.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

final class InviteJoinGroupTask implements Runnable {
   private final int resultCode;
   private final ECGroupManager.OnInviteJoinGroupListener listener;
   private final String[] memberIds;
   private final String groupId;

   InviteJoinGroupTask(GroupNotifyDispatcher dispatcher, ECGroupManager.OnInviteJoinGroupListener listener, int resultCode, String groupId, String[] memberIds) {
      this.listener = listener;
      this.resultCode = resultCode;
      this.groupId = groupId;
      this.memberIds = memberIds;
   }

   @Override
   public final void run() {
      // memberIds is the caller's array reference, so changes made to it before the task runs are
      // what the listener sees.
      this.listener.onInviteJoinGroupComplete(StringUtils.buildError(this.resultCode), this.groupId, this.memberIds);
   }
}
