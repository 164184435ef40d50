/*
 * Hands a public-group search outcome to its listener when the ECError is already built. It is
 * constructed with a GroupManagerImpl and carries no result list.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;

final class SearchPublicGroupsNotifier
  implements Runnable
{
  final GroupManagerImpl manager;
  final ECGroupManager.OnSearchPublicGroupsListener listener;
  final ECError error;

  SearchPublicGroupsNotifier(GroupManagerImpl paramGroupManagerImpl, ECGroupManager.OnSearchPublicGroupsListener paramOnSearchPublicGroupsListener, ECError paramECError)
  {
    this.manager = paramGroupManagerImpl;
    this.listener = paramOnSearchPublicGroupsListener;
    this.error = paramECError;
  }
  
  @Override
  public final void run()
  {
    // The list argument is always null here, so the listener receives only the error.
    this.listener.onSearchPublicGroupsComplete(this.error, null);
  }
}
