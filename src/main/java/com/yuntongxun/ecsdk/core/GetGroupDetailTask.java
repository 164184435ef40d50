/*
 * Holds the result of fetching a group's details and, when run, gives the listener an ECError
 * built from the result code by StringUtils.buildError, along with the group.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.im.ECGroup;

final class GetGroupDetailTask implements Runnable {
   private final int resultCode;
   private final ECGroupManager.OnGetGroupDetailListener listener;
   private final ECGroup group;

   GetGroupDetailTask(GroupNotifyDispatcher dispatcher, ECGroupManager.OnGetGroupDetailListener listener, int resultCode, ECGroup group) {
      this.listener = listener;
      this.resultCode = resultCode;
      this.group = group;
   }

   @Override
   public final void run() {
      // The group is passed unchanged next to the error, whatever the code was.
      this.listener.onGetGroupDetailComplete(StringUtils.buildError(this.resultCode), this.group);
   }
}
