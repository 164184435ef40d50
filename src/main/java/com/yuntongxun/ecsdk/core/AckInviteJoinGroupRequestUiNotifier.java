/*
 * Delivers the result of an ack-invite-join-group request to its listener. GroupNotifyDispatcher
 * builds it from the raw status code and the group id held in the pending callback entry. run
 * turns the status into an error through StringUtils.createError and calls
 * onAckInviteJoinGroupRequestComplete.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

final class AckInviteJoinGroupRequestUiNotifier
  implements Runnable
{
  final GroupNotifyDispatcher dispatcher;
  final ECGroupManager.OnAckInviteJoinGroupRequestListener listener;
  /**
   * Raw status code as the notify call received it; it is converted only when run executes, not at
   * construction.
   */
  final int status;
  final String groupId;

  AckInviteJoinGroupRequestUiNotifier(GroupNotifyDispatcher paramGroupNotifyDispatcher, ECGroupManager.OnAckInviteJoinGroupRequestListener paramOnAckInviteJoinGroupRequestListener, int paramInt, String paramString)
  {
    this.dispatcher = paramGroupNotifyDispatcher;
    this.listener = paramOnAckInviteJoinGroupRequestListener;
    this.status = paramInt;
    this.groupId = paramString;
  }
  
  @Override
  public final void run()
  {
    this.listener.onAckInviteJoinGroupRequestComplete(StringUtils.createError(this.status), this.groupId);
  }
}
