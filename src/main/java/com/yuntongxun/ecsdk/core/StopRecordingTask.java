/*
 * Tells a stop listener that recording is complete without going through the service.
 * stopVoiceRecording posts it when nothing was recording or the service could not be reached.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECChatManager.OnStopVoiceRecordingListener;

final class StopRecordingTask implements Runnable {
	StopRecordingTask(MessagingController controller, OnStopVoiceRecordingListener l) {
		this.controller = controller;
		this.listener = l;
	}
	final MessagingController controller;
	final OnStopVoiceRecordingListener listener;

	@Override
	public final void run() {
		listener.onRecordingComplete();
	}
}
