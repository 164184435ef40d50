/*
 * Delivers the result of a forbid-member-speak request. The dispatcher supplies the status, the
 * group id from the pending entry and the entry's data string. run converts the status with
 * StringUtils.createError and passes both ids to onForbidMemberSpeakStatusComplete.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

final class ForbidMemberSpeakUiNotifier
  implements Runnable
{
  final GroupNotifyDispatcher dispatcher;
  final ECGroupManager.OnForbidMemberSpeakStatusListener listener;
  final int status;
  final String groupId;
  /**
   * Taken from the pending entry's data, which the dispatcher casts to String.
   */
  final String memberId;

  ForbidMemberSpeakUiNotifier(GroupNotifyDispatcher paramGroupNotifyDispatcher, ECGroupManager.OnForbidMemberSpeakStatusListener paramOnForbidMemberSpeakStatusListener, int paramInt, String paramString1, String paramString2)
  {
    this.dispatcher = paramGroupNotifyDispatcher;
    this.listener = paramOnForbidMemberSpeakStatusListener;
    this.status = paramInt;
    this.groupId = paramString1;
    this.memberId = paramString2;
  }
  
  @Override
  public final void run()
  {
    this.listener.onForbidMemberSpeakStatusComplete(StringUtils.createError(this.status), this.groupId, this.memberId);
  }
}
