/*
 * Reports a finished media or thumbnail download to OnDownloadMessageListener on the UI thread. It
 * pairs the ECMessage kept in CallbackRegistry with the result code, which run converts to an
 * ECError just before calling the listener.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECChatManager.OnDownloadMessageListener;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * 文件下载完成后回调任务处理 {@link OnDownloadMessageListener#onDownloadMessageComplete(ECError, ECMessage)}.
 */
final class DownloadMessageCallbackTask implements Runnable {
	

	

	final OnDownloadMessageListener listener;
	final ECMessage message;
	final int resultCode;
	final MessageCallbackDispatcher dispatcher;
	
	DownloadMessageCallbackTask(MessageCallbackDispatcher dispatcher,OnDownloadMessageListener listener ,
			int resultCode,ECMessage message) {
		this.dispatcher = dispatcher;
		this.listener =listener ;
		this.message = message;
		this.resultCode = resultCode;
		
	}

	@Override
	public void run() {
		listener.onDownloadMessageComplete(StringUtils.toError(resultCode), message);
	}

}
