/*
 * Hands one received message to the owner's chat receive listener when the task runs, on whatever
 * thread executes it.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * 接收消息任务响应体
 *
 */
final class ReceiveMessageTask implements Runnable {

	final CoreDispatcherCallback owner;
	final ECMessage message;

	ReceiveMessageTask(CoreDispatcherCallback owner, ECMessage obj) {
		this.owner = owner;
		this.message = obj;
	}

	@Override
	public final void run() {
		owner.listeners.chatReceiveListener.OnReceivedMessage(message);
	}

}
