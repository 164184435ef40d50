/*
 * Holds the result of setting a group's anonymity and, when run, reports the ECError from
 * StringUtils.buildError and the group id to the listener.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

final class SetGroupIsAnonymityTask implements Runnable {
   private final int resultCode;
   private final ECGroupManager.OnSetGroupIsAnonymityListener listener;
   private final String groupId;

   SetGroupIsAnonymityTask(GroupNotifyDispatcher dispatcher, ECGroupManager.OnSetGroupIsAnonymityListener listener, int resultCode, String groupId) {
      this.listener = listener;
      this.resultCode = resultCode;
      this.groupId = groupId;
   }

   @Override
   public final void run() {
      // Note the callback name is onSetGroupIsAnonymity, without the Complete suffix the other
      // tasks use.
      this.listener.onSetGroupIsAnonymity(StringUtils.buildError(this.resultCode), this.groupId);
   }
}
