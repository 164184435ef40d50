/*
 * Delivers a server notice to the owner's chat receive listener when run. The entry's value must
 * be an ECMessageNotify, or the cast fails.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.im.ECMessageNotify;

/**
 * 接收消息通知任务响应体
 *
 */
final class MessageNotifyTask implements Runnable {

	final CoreDispatcherCallback owner;
	final NoticeEntry entry;

	MessageNotifyTask(CoreDispatcherCallback owner, NoticeEntry obj) {
		this.owner = owner;
		this.entry = obj;
	}

	@Override
	public final void run() {
		owner.listeners.chatReceiveListener.onReceiveMessageNotify((ECMessageNotify)entry.getValue());
	}

}
