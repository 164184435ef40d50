/*
 * Delivers a finished voice change to OnChangeVoiceListener on the UI thread.
 * MessageCallbackDispatcher builds it with the raw service result code and the Parameters
 * recovered from CallbackRegistry. run turns the code into an ECError just before calling the
 * listener.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECChatManager.OnChangeVoiceListener;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.Parameters;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * 语音格式转换 {@link OnChangeVoiceListener#onChangeVoice(ECError, Parameters)}.
 */
final class ChangeVoiceCallbackTask implements Runnable{

	final OnChangeVoiceListener listener;
	
	final int resultCode;
	final Parameters parameters;
	final MessageCallbackDispatcher dispatcher;
	ChangeVoiceCallbackTask(MessageCallbackDispatcher dispatcher,OnChangeVoiceListener listener,
			int resultCode,Parameters parameters) {
		this.dispatcher = dispatcher;
		this.listener = listener;
		this.resultCode = resultCode;
		this.parameters = parameters;
	
	}
	

	@Override
	public void run() {
		final ECError result =  StringUtils.toError(resultCode);
		listener.onChangeVoice(result,parameters);
	}

}
