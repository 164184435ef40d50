/*
 * Delivers a member card query result. The dispatcher supplies the status and the returned member.
 * run converts the status with StringUtils.createError and hands the member to
 * onQueryMemberCardComplete.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.im.ECGroupMember;

final class QueryMemberCardUiNotifier
  implements Runnable
{
  final GroupNotifyDispatcher dispatcher;
  final ECGroupManager.OnQueryMemberCardListener listener;
  final int status;
  /**
   * When non-null, its belong and voip account fields were already set by notifyQueryMemberCard
   * from the pending entry.
   */
  final ECGroupMember member;

  QueryMemberCardUiNotifier(GroupNotifyDispatcher paramGroupNotifyDispatcher, ECGroupManager.OnQueryMemberCardListener paramOnQueryMemberCardListener, int paramInt, ECGroupMember paramECGroupMember)
  {
    this.dispatcher = paramGroupNotifyDispatcher;
    this.listener = paramOnQueryMemberCardListener;
    this.status = paramInt;
    this.member = paramECGroupMember;
  }
  
  @Override
  public final void run()
  {
    this.listener.onQueryMemberCardComplete(StringUtils.createError(this.status), this.member);
  }
}
