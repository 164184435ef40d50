/*
 * Callback contract through which chat traffic reaches the app: live messages, group notices, desk
 * messages and message notifications each have their own method. Offline delivery is spread over
 * several calls: a count, lists of messages and a completion signal. The int-returning
 * onGetOfflineMessage lets the implementer hand a value back to the caller.
 */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.List;

public interface OnChatReceiveListener
{
  public abstract void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage paramECGroupNoticeMessage);

  public abstract void OnReceivedMessage(ECMessage paramECMessage);

  public abstract int onGetOfflineMessage();

  public abstract void onOfflineMessageCount(int paramInt);

  public abstract void onReceiveDeskMessage(ECMessage paramECMessage);

  public abstract void onReceiveMessageNotify(ECMessageNotify paramECMessageNotify);

  public abstract void onReceiveOfflineMessage(List<ECMessage> paramList);

  public abstract void onReceiveOfflineMessageCompletion();

  public abstract void onServicePersonVersion(int paramInt);

  public abstract void onSoftVersion(String paramString, int paramInt);
}
