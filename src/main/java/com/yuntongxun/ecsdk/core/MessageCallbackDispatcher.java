/*
 * Receives completion, progress and recording events from the chat service and forwards each one
 * to the listener the caller supplied. The handlers look up the pending entry in CallbackRegistry
 * by the service's serial number and check that its listener has the interface the event needs.
 * They then wrap the listener and its stored data in a small Runnable that
 * ECHandlerHelper.postRunnOnUI runs on the UI thread. A missing entry, or a listener of another
 * type, is only logged. Recording completion differs: it goes to the stop listener held on the
 * shared MessagingController rather than to a registry entry.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECChatManager.OnChangeVoiceListener;
import com.yuntongxun.ecsdk.ECChatManager.OnDeleteMessageListener;
import com.yuntongxun.ecsdk.ECChatManager.OnDownloadMessageListener;
import com.yuntongxun.ecsdk.ECChatManager.OnProgressNotifyListener;
import com.yuntongxun.ecsdk.ECChatManager.OnRecordTimeoutListener;
import com.yuntongxun.ecsdk.ECChatManager.OnSendMessageListener;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.ECMessage.MessageStatus;
import com.yuntongxun.ecsdk.Parameters;
import com.yuntongxun.ecsdk.core.account.CallbackRegistry;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.service.ChatServiceCallback;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

final class MessageCallbackDispatcher extends ChatServiceCallback.Callback {

	/**
	 * The owning controller. RecordingCompleteCallbackTask reads and clears its
	 * stopRecordingListener through this field.
	 */
	final MessagingController controller;

	MessageCallbackDispatcher(MessagingController controller) {
		this.controller = controller;
	}

	/**
	 * Looks up the recording listener registered for serialNum and passes finish on to
	 * CallbackRegistry.getCallback. It returns null and logs when there is no entry or when the
	 * entry's listener is not an OnRecordTimeoutListener, so callers need only a null check.
	 */
	private static OnRecordTimeoutListener findRecordListener(int serialNum, boolean finish) {
		OnRecordTimeoutListener listener = null;

		CallbackRegistry.PendingCallback pendingCallback = CallbackRegistry.getCallback(serialNum, finish);
		if ((pendingCallback != null) && (pendingCallback.listener instanceof OnRecordTimeoutListener)) {
			listener = (OnRecordTimeoutListener) pendingCallback.listener;
		} else {
			ECLogger.e(MessagingController.TAG, "notify UI error callback null");
		}

		return listener;
	}

	@Override
	public final void onRecordingComplete(int serialNum) {
		ECLogger.d(MessagingController.TAG, "onRecordingComplete[msgid %d]", Integer.valueOf(serialNum));

		findRecordListener(serialNum, true);

		// Only a stopVoiceRecording call that reached a running recording sets this listener. When
		// it is null, for example because no stop was requested, the completion is only logged.
		if (this.controller.stopRecordingListener == null) {
			ECLogger.e(MessagingController.TAG, "notify UI error callback null");
		} else {
			ECHandlerHelper.postRunnOnUI(new RecordingCompleteCallbackTask(MessageCallbackDispatcher.this));
			ECLogger.d(MessagingController.TAG, "notify UI success serialNum %d", Integer.valueOf(serialNum));
		}
	}

	@Override
	public final void onRecordingAmplitude(int serialNum, double amplitude) {
		ECLogger.d(MessagingController.TAG, "onRecordingAmplitude[msgid %d ,amplitude %f ]", Integer.valueOf(serialNum), Double.valueOf(amplitude));

		OnRecordTimeoutListener listener = findRecordListener(serialNum, false);

		if (listener != null) {
			ECHandlerHelper.postRunnOnUI(new AmplitudeCallbackTask(MessageCallbackDispatcher.this, listener, amplitude));
			ECLogger.d(MessagingController.TAG, "notify UI success serialNum %d", Integer.valueOf(serialNum));
		}
	}

	@Override
	public final void onSendMessageComplete(int serialNum, int resultCode) {
		// shouldRelease supplies both the flag given to getCallback and the task's autoRelease.
		// When it is false, SendMessageCallbackTask calls CallbackRegistry.release after the
		// listener has run.
		boolean finish = CallbackRegistry.shouldRelease(serialNum);

		CallbackRegistry.PendingCallback pendingCallback = CallbackRegistry.getCallback(serialNum, finish);

		if ((pendingCallback != null) && (pendingCallback.listener instanceof OnSendMessageListener)) {
			OnSendMessageListener listener = (OnSendMessageListener) pendingCallback.listener;
			ECMessage msgInfo = (ECMessage) pendingCallback.data;
			// The status is set here, before posting, so the message already reads SUCCESS or
			// FAILED when the listener sees it. 200 is the only code treated as success; 0 or any
			// other value marks FAILED.
			if (resultCode == 200) {
				msgInfo.setMsgStatus(MessageStatus.SUCCESS);
			} else {
				msgInfo.setMsgStatus(MessageStatus.FAILED);
			}
			ECHandlerHelper.postRunnOnUI(new SendMessageCallbackTask(MessageCallbackDispatcher.this,listener,resultCode,msgInfo,finish,serialNum));
			ECLogger.d(MessagingController.TAG, "notify UI success serialNum %d", Integer.valueOf(serialNum));
		} else {
			ECLogger.e(MessagingController.TAG, "notify UI error callback null");
		}
	}

	@Override
	public final void onProgress(int serialNum, int progress, int total) {
		// Progress lookups pass false for finish, the same flag onRecordingAmplitude uses.
		CallbackRegistry.PendingCallback pendingCallback = CallbackRegistry.getCallback(serialNum, false);

		if ((pendingCallback != null) && (pendingCallback.listener instanceof OnProgressNotifyListener)) {
			OnProgressNotifyListener listener = (OnProgressNotifyListener) pendingCallback.listener;
			ECMessage msgInfo = (ECMessage) pendingCallback.data;
			// The stored data may be null. In that case the listener gets a null message id rather
			// than the task failing.
			String msgId = null;
			if (msgInfo != null) {
				msgId = msgInfo.getMsgId();
			}

			ECHandlerHelper.postRunnOnUI(new ProgressCallbackTask(MessageCallbackDispatcher.this,listener,msgId,progress,total));
			
			ECLogger.d(MessagingController.TAG, "notify UI success serialNum %d", Integer.valueOf(serialNum));
		} else {
			ECLogger.e(MessagingController.TAG, "notify UI error callback null");
		}
	}

	@Override
	public final void onRecordingTimeOut(int serialNum, long timeout) {
		ECLogger.d(MessagingController.TAG, "onRecordingTimeOut[msgid %d ,duration %d ]", Integer.valueOf(serialNum),Long.valueOf(timeout));

		// Timeout lookups pass true for finish, as onRecordingComplete does.
		OnRecordTimeoutListener listener = findRecordListener(serialNum, true);

		if (listener != null) {
			ECHandlerHelper.postRunnOnUI(new RecordingTimeoutCallbackTask(MessageCallbackDispatcher.this,listener,timeout));
			ECLogger.d(MessagingController.TAG, "notify UI success serialNum %d", Integer.valueOf(serialNum));
		}
	}

	// Dispatches to the send or download result handler.
	@Override
	public final void onTransferComplete(int serialNum, boolean finish, int error,int progress) {
		// A nonzero error wins; otherwise the progress value is used as the result code. Example:
		// error 0, progress 200 and finish true reach onSendMessageComplete with 200, which marks
		// the message SUCCESS. Error 5 passes 5 on whatever the progress.
		int resultCode = (error != 0) ? error : progress;
		if (finish) {
			onSendMessageComplete(serialNum, resultCode);
		} else {
			onDownloadMessageComplete(serialNum, resultCode);
		}
	}

	@Override
	public final void onDownloadMessageComplete(int serialNum, int resultCode) {
		// Uses the one-argument getCallback overload, as the delete and change-voice handlers do,
		// whereas send and progress pass a finish flag explicitly.
		CallbackRegistry.PendingCallback pendingCallback = CallbackRegistry.getCallback(serialNum);

		if ((pendingCallback != null) && (pendingCallback.listener instanceof OnDownloadMessageListener)) {
			OnDownloadMessageListener listener = (OnDownloadMessageListener) pendingCallback.listener;
			ECMessage msgInfo = (ECMessage) pendingCallback.data;

			ECHandlerHelper.postRunnOnUI(new DownloadMessageCallbackTask (MessageCallbackDispatcher.this, listener, resultCode, msgInfo));
			
			ECLogger.d(MessagingController.TAG, "notify UI success serialNum %d", Integer.valueOf(serialNum));
		} else {
			ECLogger.e(MessagingController.TAG, "notify UI error callback null");
		}
	}

	@Override
	public final void onDeleteMessageComplete(int serialNum, int resultCode) {
		CallbackRegistry.PendingCallback pendingCallback = CallbackRegistry.getCallback(serialNum);

		if ((pendingCallback != null) && (pendingCallback.listener instanceof OnDeleteMessageListener)) {
			OnDeleteMessageListener listener = (OnDeleteMessageListener) pendingCallback.listener;
			ECMessage msgInfo = (ECMessage) pendingCallback.data;

			ECHandlerHelper.postRunnOnUI(new DeleteMessageCallbackTask(MessageCallbackDispatcher.this,listener,resultCode,msgInfo));
			ECLogger.d(MessagingController.TAG, "notify UI success serialNum %d", Integer.valueOf(serialNum));
		} else {
			ECLogger.e(MessagingController.TAG, "notify UI error callback null");
		}
	}

	@Override
	public final void onChangeVoiceComplete(int serialNum, int resultCode) {
		CallbackRegistry.PendingCallback pendingCallback = CallbackRegistry.getCallback(serialNum);

		if ((pendingCallback != null) && (pendingCallback.listener instanceof OnChangeVoiceListener)) {
			OnChangeVoiceListener listener = (OnChangeVoiceListener) pendingCallback.listener;
			// The data is cast to Parameters here, matching what changeVoice registers, not to
			// ECMessage.
			Parameters parameters = (Parameters) pendingCallback.data;

			ECHandlerHelper.postRunnOnUI(new ChangeVoiceCallbackTask(MessageCallbackDispatcher.this,listener,resultCode,parameters));
			ECLogger.d(MessagingController.TAG, "notify UI success serialNum %d", Integer.valueOf(serialNum));
		} else {
			ECLogger.e(MessagingController.TAG, "notify UI error callback null");
		}
	}

}
