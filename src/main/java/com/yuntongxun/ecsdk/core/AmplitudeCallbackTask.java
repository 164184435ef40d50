/*
 * Carries one recording amplitude reading from MessageCallbackDispatcher to the caller's
 * OnRecordTimeoutListener. The dispatcher posts it to the UI thread, where run passes the value on
 * unchanged.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECChatManager.OnRecordTimeoutListener;

final class AmplitudeCallbackTask implements Runnable {
	
	
	final OnRecordTimeoutListener listener;
	final double amplitude;
	final MessageCallbackDispatcher dispatcher;
	AmplitudeCallbackTask(MessageCallbackDispatcher dispatcher,OnRecordTimeoutListener listener, double amplitude) {
		this.dispatcher = dispatcher;
		this.listener = listener;
		this.amplitude = amplitude;
	}

	@Override
	public void run() {
		listener.onRecordingAmplitude(amplitude);
	}
}
