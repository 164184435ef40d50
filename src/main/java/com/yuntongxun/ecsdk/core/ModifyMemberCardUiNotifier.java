/*
 * Delivers the result of a modify-member-card request. The dispatcher supplies the status and the
 * ECGroupMember stored as the pending entry's data. run converts the status with
 * StringUtils.createError and passes the member to onModifyMemberCardComplete.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.im.ECGroupMember;

final class ModifyMemberCardUiNotifier
  implements Runnable
{
  final GroupNotifyDispatcher dispatcher;
  final ECGroupManager.OnModifyMemberCardListener listener;
  final int status;
  /**
   * The same object that was stored in the registry entry, unchanged by the dispatcher.
   */
  final ECGroupMember member;

  ModifyMemberCardUiNotifier(GroupNotifyDispatcher paramGroupNotifyDispatcher, ECGroupManager.OnModifyMemberCardListener paramOnModifyMemberCardListener, int paramInt, ECGroupMember paramECGroupMember)
  {
    this.dispatcher = paramGroupNotifyDispatcher;
    this.listener = paramOnModifyMemberCardListener;
    this.status = paramInt;
    this.member = paramECGroupMember;
  }
  
  @Override
  public final void run()
  {
    this.listener.onModifyMemberCardComplete(StringUtils.createError(this.status), this.member);
  }
}
