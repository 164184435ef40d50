/*
 * Hands a create-group outcome to its listener. The ECError arrives already built, whereas
 * CreateGroupUiNotifier converts a raw status code. It is constructed with a GroupManagerImpl, and
 * run passes the error and group to onCreateGroupComplete exactly as given.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;

final class CreateGroupNotifier
  implements Runnable
{
  final GroupManagerImpl manager;
  final ECGroupManager.OnCreateGroupListener listener;
  final ECError error;
  final ECGroup group;

  CreateGroupNotifier(GroupManagerImpl paramGroupManagerImpl, ECGroupManager.OnCreateGroupListener paramOnCreateGroupListener, ECError paramECError, ECGroup paramECGroup)
  {
    this.manager = paramGroupManagerImpl;
    this.listener = paramOnCreateGroupListener;
    this.error = paramECError;
    this.group = paramECGroup;
  }
  
  @Override
  public final void run()
  {
    this.listener.onCreateGroupComplete(this.error, this.group);
  }
}
