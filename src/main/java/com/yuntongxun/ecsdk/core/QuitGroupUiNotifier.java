/*
 * Delivers a quit-group result. The dispatcher supplies the status and the group id from the
 * pending entry. run converts the status with StringUtils.createError and calls
 * onQuitGroupComplete with both.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

final class QuitGroupUiNotifier
  implements Runnable
{
  final GroupNotifyDispatcher dispatcher;
  final ECGroupManager.OnQuitGroupListener listener;
  final int status;
  final String groupId;

  QuitGroupUiNotifier(GroupNotifyDispatcher paramGroupNotifyDispatcher, ECGroupManager.OnQuitGroupListener paramOnQuitGroupListener, int paramInt, String paramString)
  {
    this.dispatcher = paramGroupNotifyDispatcher;
    this.listener = paramOnQuitGroupListener;
    this.status = paramInt;
    this.groupId = paramString;
  }
  
  @Override
  public final void run()
  {
    this.listener.onQuitGroupComplete(StringUtils.createError(this.status), this.groupId);
  }
}
