/*
 * Delivers the result of an ack-join-group request to its listener. GroupNotifyDispatcher fills it
 * with the status code, the group id from the pending callback entry and a second string taken
 * from that entry's data. run converts the status with StringUtils.createError and passes both ids
 * on.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

final class AckJoinGroupRequestUiNotifier
  implements Runnable
{
  final GroupNotifyDispatcher dispatcher;
  final ECGroupManager.OnAckJoinGroupRequestListener listener;
  final int status;
  final String groupId;
  /**
   * Comes from the pending entry's data field, which the dispatcher casts to String before passing
   * it in.
   */
  final String memberId;

  AckJoinGroupRequestUiNotifier(GroupNotifyDispatcher paramGroupNotifyDispatcher, ECGroupManager.OnAckJoinGroupRequestListener paramOnAckJoinGroupRequestListener, int paramInt, String paramString1, String paramString2)
  {
    this.dispatcher = paramGroupNotifyDispatcher;
    this.listener = paramOnAckJoinGroupRequestListener;
    this.status = paramInt;
    this.groupId = paramString1;
    this.memberId = paramString2;
  }
  
  @Override
  public final void run()
  {
    this.listener.onAckJoinGroupRequestComplete(StringUtils.createError(this.status), this.groupId, this.memberId);
  }
}
