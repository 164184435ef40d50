/*
 * Holds the result of querying the user's own groups and, when run, hands the listener an ECError
 * built from the result code by StringUtils.buildError, plus the group list.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.List;

final class QueryOwnGroupsTask implements Runnable {
   private final int resultCode;
   private final ECGroupManager.OnQueryOwnGroupsListener listener;
   private final List<ECGroup> groups;

   QueryOwnGroupsTask(GroupNotifyDispatcher dispatcher, ECGroupManager.OnQueryOwnGroupsListener listener, int resultCode, List<ECGroup> groups) {
      this.listener = listener;
      this.resultCode = resultCode;
      this.groups = groups;
   }

   @Override
   public final void run() {
      // The list is the reference given to the constructor, so later changes to it are visible to
      // the listener.
      this.listener.onQueryOwnGroupsComplete(StringUtils.buildError(this.resultCode), this.groups);
   }
}
