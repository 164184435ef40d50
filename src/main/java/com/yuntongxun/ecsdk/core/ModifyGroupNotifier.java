/*
 * Hands a modify-group outcome to its listener when the ECError is already built. It is
 * constructed with a GroupManagerImpl, and run passes the error and group to onModifyGroupComplete
 * unchanged.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;

final class ModifyGroupNotifier
  implements Runnable
{
  final GroupManagerImpl manager;
  final ECGroupManager.OnModifyGroupListener listener;
  final ECError error;
  final ECGroup group;

  ModifyGroupNotifier(GroupManagerImpl paramGroupManagerImpl, ECGroupManager.OnModifyGroupListener paramOnModifyGroupListener, ECError paramECError, ECGroup paramECGroup)
  {
    this.manager = paramGroupManagerImpl;
    this.listener = paramOnModifyGroupListener;
    this.error = paramECError;
    this.group = paramECGroup;
  }
  
  @Override
  public final void run()
  {
    this.listener.onModifyGroupComplete(this.error, this.group);
  }
}
