/*
 * Passes one transfer progress report to OnProgressNotifyListener on the UI thread. The message id
 * comes from the ECMessage registered with the request and is null when no message was stored.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECChatManager.OnProgressNotifyListener;

/**
 * SDK 文件传递进度状态回调任务处理{@link OnProgressNotifyListener#onProgress(String, int, int)}.
 */
final class ProgressCallbackTask implements Runnable {
	

	final OnProgressNotifyListener listener;
	final String msgId;
	final int current;
	final int total;
	final MessageCallbackDispatcher dispatcher;
	ProgressCallbackTask(MessageCallbackDispatcher dispatcher,OnProgressNotifyListener listener, String msgId, int current, int total) {
		this.dispatcher = dispatcher;
		this.listener = listener;
		this.msgId = msgId;
		this.current = current;
		this.total = total;
	}

	@Override
	public void run() {
		listener.onProgress(msgId, current, total);
	}
}
