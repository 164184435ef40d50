/*
 * Runs on the UI thread after a recording stops, calling the controller's pending stop listener
 * and then clearing it.
 */
package com.yuntongxun.ecsdk.core;

final class RecordingCompleteCallbackTask implements Runnable {

	final MessageCallbackDispatcher dispatcher;
	
	RecordingCompleteCallbackTask(MessageCallbackDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}
	@Override
	public void run() {
		dispatcher.controller.stopRecordingListener.onRecordingComplete();
		// Once cleared, a later completion without a new stop request is only logged by the
		// dispatcher.
		dispatcher.controller.stopRecordingListener = null;
	}
}
