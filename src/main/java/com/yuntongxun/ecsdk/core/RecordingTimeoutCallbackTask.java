/*
 * Tells the OnRecordTimeoutListener given to startVoiceRecording that recording timed out, passing
 * on the duration the service reported.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECChatManager.OnRecordTimeoutListener;

final class RecordingTimeoutCallbackTask implements Runnable {
	

	final OnRecordTimeoutListener listener;
	final long duration;
	final MessageCallbackDispatcher dispatcher;
	RecordingTimeoutCallbackTask(MessageCallbackDispatcher dispatcher,OnRecordTimeoutListener listener, long duration) {
		this.dispatcher = dispatcher;
		this.listener = listener;
		this.duration = duration;
	}

	@Override
	public void run() {
		listener.onRecordingTimeOut(duration);
	}
}
