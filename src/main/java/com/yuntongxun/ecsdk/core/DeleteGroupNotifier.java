/*
 * Hands a delete-group outcome to its listener when the ECError is already built. It is
 * constructed with a GroupManagerImpl, and run forwards the error and group id unchanged to
 * onDeleteGroupComplete.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;

final class DeleteGroupNotifier
  implements Runnable
{
  final GroupManagerImpl manager;
  final ECGroupManager.OnDeleteGroupListener listener;
  final ECError error;
  final String groupId;

  DeleteGroupNotifier(GroupManagerImpl paramGroupManagerImpl, ECGroupManager.OnDeleteGroupListener paramOnDeleteGroupListener, ECError paramECError, String paramString)
  {
    this.manager = paramGroupManagerImpl;
    this.listener = paramOnDeleteGroupListener;
    this.error = paramECError;
    this.groupId = paramString;
  }
  
  @Override
  public final void run()
  {
    this.listener.onDeleteGroupComplete(this.error, this.groupId);
  }
}
