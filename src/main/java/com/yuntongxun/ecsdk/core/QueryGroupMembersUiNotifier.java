/*
 * Delivers a group member query result. The dispatcher supplies the status and the returned list.
 * run converts the status with StringUtils.createError and passes the list to
 * onQueryGroupMembersComplete.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

import java.util.List;

final class QueryGroupMembersUiNotifier
  implements Runnable
{
  final GroupNotifyDispatcher dispatcher;
  final ECGroupManager.OnQueryGroupMembersListener listener;
  final int status;
  /**
   * Raw List whose members already carry the group id through setBelong. It may be null.
   */
  final List members;

  QueryGroupMembersUiNotifier(GroupNotifyDispatcher paramGroupNotifyDispatcher, ECGroupManager.OnQueryGroupMembersListener paramOnQueryGroupMembersListener, int paramInt, List paramList)
  {
    this.dispatcher = paramGroupNotifyDispatcher;
    this.listener = paramOnQueryGroupMembersListener;
    this.status = paramInt;
    this.members = paramList;
  }
  
  @Override
  public final void run()
  {
    this.listener.onQueryGroupMembersComplete(StringUtils.createError(this.status), this.members);
  }
}
