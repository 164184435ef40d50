/*
 * Reports a finished delete to OnDeleteMessageListener. MessageCallbackDispatcher stores the
 * service result code and the ECMessage registered with the request, then posts the task to the UI
 * thread. run converts the code with StringUtils.toError.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECChatManager.OnDeleteMessageListener;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * 删除消息后回调任务处理 {@link OnDeleteMessageListener#onDeleteMessage(ECError, ECMessage)}.
 */
final class DeleteMessageCallbackTask implements Runnable {

	

	final OnDeleteMessageListener listener;

	final int resultCode;
	final ECMessage message;
	final MessageCallbackDispatcher dispatcher;
	
	DeleteMessageCallbackTask(MessageCallbackDispatcher dispatcher,OnDeleteMessageListener listener,
			int resultCode, ECMessage msgInfo) {
		this.dispatcher = dispatcher;
		this.listener = listener;
		this.resultCode = resultCode;
		this.message = msgInfo;
		
	}
	
	@Override
	public void run() {
		listener.onDeleteMessage(StringUtils.toError(resultCode), message);
	}
}
