/*
 * Holds the result of a public group search and, when run, passes the listener an ECError made
 * from the result code by StringUtils.buildError, together with the found groups.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.List;

final class SearchPublicGroupsTask implements Runnable {
   private final int resultCode;
   private final ECGroupManager.OnSearchPublicGroupsListener listener;
   private final List<ECGroup> groups;

   SearchPublicGroupsTask(GroupNotifyDispatcher dispatcher, ECGroupManager.OnSearchPublicGroupsListener listener, int resultCode, List<ECGroup> groups) {
      this.listener = listener;
      this.resultCode = resultCode;
      this.groups = groups;
   }

   @Override
   public final void run() {
      // The groups list is forwarded by reference; the listener must be non-null because it is
      // called unchecked.
      this.listener.onSearchPublicGroupsComplete(StringUtils.buildError(this.resultCode), this.groups);
   }
}
