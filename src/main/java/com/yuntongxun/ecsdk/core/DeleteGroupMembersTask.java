/*
 * Holds the result of deleting a member from a group and, when run, passes it with the group id
 * and member id to the listener. It turns the stored result code into an ECError through
 * StringUtils.buildError.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

final class DeleteGroupMembersTask implements Runnable {
   private final int resultCode;
   private final ECGroupManager.OnDeleteGroupMembersListener listener;
   private final String memberId;
   private final String groupId;

   DeleteGroupMembersTask(GroupNotifyDispatcher dispatcher, ECGroupManager.OnDeleteGroupMembersListener listener, int resultCode, String groupId, String memberId) {
      this.listener = listener;
      this.resultCode = resultCode;
      this.groupId = groupId;
      this.memberId = memberId;
   }

   @Override
   public final void run() {
      // The listener is called without a null check, so it must be non-null when the task runs.
      this.listener.onDeleteGroupMembersComplete(StringUtils.buildError(this.resultCode), this.groupId, this.memberId);
   }
}
