/*
 * Reports a send result to OnSendMessageListener on the UI thread. The dispatcher sets the message
 * status before posting. run converts the code to an ECError, calls the listener, and afterwards
 * frees the CallbackRegistry entry itself when autoRelease is false.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECChatManager.OnSendMessageListener;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.core.account.CallbackRegistry;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * SDK 发送消息完成后回调任务处理 {@link OnSendMessageListener#onSendMessageComplete(ECError, ECMessage)}.
 */
final class SendMessageCallbackTask implements Runnable {

	
	final OnSendMessageListener listener;
	final int resultCode;
	final ECMessage message;
	/**
	 * Holds the value of CallbackRegistry.shouldRelease for this serial number, taken by the
	 * dispatcher before its lookup.
	 */
	final boolean autoRelease;
	final int serialNum;
	final MessageCallbackDispatcher dispatcher;
	
	SendMessageCallbackTask(MessageCallbackDispatcher dispatcher,OnSendMessageListener listener,
			int resultCode, ECMessage mesage, boolean finish, int serialNum) {
		this.dispatcher = dispatcher;
		this.listener = listener;
		this.resultCode = resultCode;
		this.message = mesage;
		this.autoRelease = finish;
		this.serialNum = serialNum;
	}

	@Override
	public void run() {
		listener.onSendMessageComplete(StringUtils.toError(resultCode), message);
		// Releasing only after the listener call keeps the registry entry in place until the
		// listener has returned.
		if (!autoRelease) {
			CallbackRegistry.release(serialNum);
		}
	}
}
