/*
 * Delivers a create-group result that came back through GroupNotifyDispatcher. The raw status is
 * converted with StringUtils.createError inside run, together with the group object that was
 * stored in the pending callback entry.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.im.ECGroup;

final class CreateGroupUiNotifier
  implements Runnable
{
  final GroupNotifyDispatcher dispatcher;
  final ECGroupManager.OnCreateGroupListener listener;
  final int status;
  /**
   * Same object as the pending entry's data, with the returned id already set by
   * notifyCreateGroup; null if the entry held no group.
   */
  final ECGroup group;

  CreateGroupUiNotifier(GroupNotifyDispatcher paramGroupNotifyDispatcher, ECGroupManager.OnCreateGroupListener paramOnCreateGroupListener, int paramInt, ECGroup paramECGroup)
  {
    this.dispatcher = paramGroupNotifyDispatcher;
    this.listener = paramOnCreateGroupListener;
    this.status = paramInt;
    this.group = paramECGroup;
  }
  
  @Override
  public final void run()
  {
    this.listener.onCreateGroupComplete(StringUtils.createError(this.status), this.group);
  }
}
