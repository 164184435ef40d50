/*
 * Implements the chat manager on top of a ChatService. Each request is checked locally and passed
 * to the service; on success, its data and listener are stored in CallbackRegistry so
 * MessageCallbackDispatcher can answer later on the UI thread. When a check fails, the service is
 * absent, it returns a failure, or a RemoteException occurs, the message, download and
 * voice-change methods call the listener at once on the caller's thread with an ECError built from
 * a numeric code. In those cases starting a recording throws ECRecordException instead. One
 * instance exists at a time through getInstance: it registers its dispatcher with the service on
 * creation, and release unregisters it and clears the instance. Person info calls go to
 * ECCoreManager.
 */
package com.yuntongxun.ecsdk.core;

import android.content.Context;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECChatManager.OnChangeVoiceListener;
import com.yuntongxun.ecsdk.ECChatManager.OnDeleteMessageListener;
import com.yuntongxun.ecsdk.ECChatManager.OnDownloadMessageListener;
import com.yuntongxun.ecsdk.ECChatManager.OnGetPersonInfoListener;
import com.yuntongxun.ecsdk.ECChatManager.OnRecordTimeoutListener;
import com.yuntongxun.ecsdk.ECChatManager.OnSendMessageListener;
import com.yuntongxun.ecsdk.ECChatManager.OnSetPersonInfoListener;
import com.yuntongxun.ecsdk.ECChatManager.OnStopVoiceRecordingListener;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.ECMessage.MessageStatus;
import com.yuntongxun.ecsdk.ECMessage.Type;
import com.yuntongxun.ecsdk.Parameters;
import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.PersonInfo.Sex;
import com.yuntongxun.ecsdk.core.account.CallbackRegistry;
import com.yuntongxun.ecsdk.core.service.im.MessageIdFactory;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.service.ChatService;
import com.yuntongxun.ecsdk.core.service.ChatServiceCallback;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.exception.ECRecordException;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

public class MessagingController implements ECChatManager{

	final static String TAG = ECLogger.getLogTag(MessagingController.class);

	private static MessagingController instance = null;

	/**
	 * Created during field initialisation with this controller, before the constructor body runs,
	 * so it is ready to be registered there and to be unregistered by release.
	 */
	protected final ChatServiceCallback callback = new MessageCallbackDispatcher(this);

	/**
	 * Set only while a stop request is pending at the service. RecordingCompleteCallbackTask calls
	 * it on the UI thread and then clears it.
	 */
	OnStopVoiceRecordingListener stopRecordingListener;
	private final ECCoreManager personInfoManager;
	private final android.content.Context context;
	private ChatService service;

	private MessagingController(Context context, ChatService service,
			ECCoreManager personInfoManager) throws RemoteException {
		// Only the application context is kept, so the controller does not hold on to a
		// short-lived caller context.
		this.context = context.getApplicationContext();
		this.personInfoManager = personInfoManager;

		try {
			this.service = service;
			// A RemoteException here is printed and passed on, so getInstance keeps no controller
			// without a registered callback.
			this.service.registerCallback(callback);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw e;
		}

		ECLogger.d(TAG, "MessagingController init");
	}

	/**
	 * Synchronized lazy singleton. The arguments are used only when no instance exists, so later
	 * calls return the existing controller with its original service and manager, whatever they
	 * pass.
	 */
	public static synchronized MessagingController getInstance(Context context,
			ChatService service, ECCoreManager personInfoManager) throws RemoteException {
		if (instance == null) {
			instance = new MessagingController(context, service,
					personInfoManager);
		}

		return instance;
	}

	/**
	 * Unregisters the dispatcher and drops the service before clearing the singleton. A
	 * RemoteException while unregistering is printed, and the rest of the cleanup still runs.
	 * After this, calls that check the service report failure, and getInstance creates a new
	 * controller.
	 */
	public final void release() {
		try {
			if (service != null) {
				service.unregisterCallback(callback);
				service = null;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		stopRecordingListener = null;

		instance = null;
	}

	/**
	 * Shared by media and thumbnail downloads, which differ only in downloadFlag. The result
	 * starts as 170013 and keeps that value when the service is null or throws; a non-success
	 * return replaces it with the service's own code. Only the failure paths call the listener
	 * here, synchronously; success is reported later through the dispatcher.
	 */
	private void downloadMessage(boolean downloadFlag, ECMessage attachMsg,
			OnDownloadMessageListener callback) {
		int result = 170013;

		try {
			if (service != null) {
				ReturnValue resultCode = ReturnValue.parse(service
						.downloadMessage(downloadFlag, attachMsg));

				if (resultCode.isSuccess()) {
					CallbackRegistry.register(
							resultCode,
							new CallbackRegistry.PendingCallback(attachMsg,
									callback));
					return;
				}

				result = resultCode.getRetValue();
			}
		} catch (RemoteException e) {
			ECLogger.e(TAG, e, "get RemoteException on downloadMessage");
		}

		if (callback != null) {
			callback.onDownloadMessageComplete(StringUtils.toError(result), attachMsg);
			ECLogger.d(TAG, "notify ui success");
		}
	}

	/**
	 * Logs and returns false for a null listener, so the failure paths can skip the callback
	 * instead of throwing.
	 */
	private static boolean hasListener(GroupMarker listener) {
		if (listener == null) {
			ECLogger.e(TAG, "notify ui error , listener null");
			return false;
		}
		return true;
	}

	@Override
	public void changeVoice(Parameters params, OnChangeVoiceListener listener) {

		// Validation order: a null params reports 170002 with null parameters, then an empty
		// inFileName reports 170011 with the given params. Neither case reaches the service.
		if (params == null) {
			ECLogger.e(TAG, "change voice fail, Parameters null");
			if (hasListener(listener)) {
				listener.onChangeVoice(
						StringUtils.toError(170002), null);
			}
			return;
		}
		if (StringUtils.isEmpty(params.inFileName)) {
			ECLogger.e(TAG, "change voice fail, inFileName null");
			if (hasListener(listener)) {
				listener.onChangeVoice(
						StringUtils.toError(170011), params);
			}
			return;
		}
		// Same code pattern as downloadMessage: 170013 remains after a RemoteException; otherwise
		// the service's failure code goes to the listener.
		int result = 170013;
		try {
			ReturnValue resultCode = ReturnValue
					.parse(service.changeVoice(params));

			if (resultCode.isSuccess()) {
				CallbackRegistry.register(resultCode,
						new CallbackRegistry.PendingCallback(params, listener));
				return;
			}
			result = resultCode.getRetValue();

		} catch (RemoteException localRemoteException) {
			ECLogger.e(TAG, localRemoteException, "get RemoteException on changeVoice");
		}
		if (hasListener(listener)) {
			listener.onChangeVoice(StringUtils.toError(result), params);
		}
	}

	@Override
	public void deleteMessage(ECMessage delMessage,
			OnDeleteMessageListener listener) {
		boolean hsMessageId = false;
		// A message can be deleted only if it is non-null and has a non-empty id. The service call
		// takes just that id, while the whole message is registered so the delete callback can
		// return it.
		if (delMessage != null && !StringUtils.isEmpty(delMessage.getMsgId())) {
			hsMessageId = true;
		}
		if (!hsMessageId) {
			ECLogger.e(TAG, "del message error , delMessage %s", delMessage);
			if (hasListener(listener)) {
				listener.onDeleteMessage(
						StringUtils.toError(170002),
						delMessage);
			}
			return;
		}
		int result = 170013;
		try {
			ReturnValue resultCode = ReturnValue.parse(service.deleteMessage(delMessage.getMsgId()));

			if (resultCode.isSuccess()) {
				CallbackRegistry.register(resultCode,
						new CallbackRegistry.PendingCallback(delMessage, listener));
				return;
			}
			result = resultCode.getRetValue();

		} catch (RemoteException localRemoteException) {
			ECLogger.e(TAG, localRemoteException, "get RemoteException on deleteMessage");
		}

		if (hasListener(listener))
			listener.onDeleteMessage(StringUtils.toError(result), delMessage);
	}

	@Override
	public void downloadMediaMessage(ECMessage attachMsg,
			OnDownloadMessageListener listener) {
		downloadMessage(false, attachMsg, listener);
	}

	@Override
	public void downloadThumbnailMessage(ECMessage attachMsg,
			OnDownloadMessageListener listener) {
		downloadMessage(true, attachMsg, listener);
	}

	@Override
	public void getPersonInfo(OnGetPersonInfoListener listener) {
		// The no-argument form asks for the signed-in user's info, reading the user id from the
		// manager's auth parameters.
		getPersonInfo(this.personInfoManager.getAuthParameters().getUserId(), listener);
	}

	@Override
	public void getPersonInfo(String userId, OnGetPersonInfoListener listener) {
		// Without a manager, the listener gets code 170000 and null info.
		if (this.personInfoManager != null) {
			this.personInfoManager.getPersonInfo(userId, listener);
		} else if (listener != null) {
			listener.onGetPersonInfoComplete(StringUtils.toError(170000), null);
			ECLogger.d(TAG, "notify ui success");
		}
	}

	@Override
	public String sendMessage(ECMessage msg, OnSendMessageListener listener) {
		// Unlike the other requests, a missing message or receiver throws instead of being
		// reported to the listener.
		if (null == msg || null == msg.getTo()) {
			ECLogger.e(TAG, "[sendMessage]send ECMessage is " + msg);
			throw new IllegalArgumentException(
					"ECMessage is null or msg receiver null");
		}
		int result = 170013;
		try {
			if (service != null) {
				ReturnValue resultCode = ReturnValue.parse(service
						.sendMessage(msg));
				if (resultCode.isSuccess()) {
					CallbackRegistry
							.register(resultCode,
									new CallbackRegistry.PendingCallback(msg, listener));
					// On acceptance, the id the message already carries is returned, and the
					// outcome arrives later through onSendMessageComplete, which sets its status.
					return msg.getMsgId();
				}
				result = resultCode.getRetValue();
			}
		} catch (RemoteException localRemoteException) {
			ECLogger.e(TAG, localRemoteException,
					"get RemoteException on sendMessage");
		}
		// On any failure, the message gets a fresh id built by MessageIdFactory from the failure
		// code and a unique suffix, is marked FAILED, and the listener is told at once. The caller
		// still receives an id in return.
		msg.setMsgId(MessageIdFactory.create(result
				+ StringUtils.getUniqueSuffix()));
		msg.setMsgStatus(MessageStatus.FAILED);

		if (listener != null) {
			listener.onSendMessageComplete(StringUtils.toError(result), msg);
		}
		return msg.getMsgId();
	}

	@Override
	public void setPersonInfo(PersonInfo info,
			OnSetPersonInfoListener listener) {
		if (this.personInfoManager != null) {
			this.personInfoManager.setPersonInfo(info, listener);
		} else if (listener != null) {
			// Without a manager, the listener gets code 170000 and 0.
			listener.onSetPersonInfoComplete(StringUtils.toError(170000), 0);
			ECLogger.d(TAG, "notify ui success");
		}
	}

	@Override
	public void setPersonInfo(String userId, Sex sex, String birth,
			OnSetPersonInfoListener listener) {
		// Builds a PersonInfo from the three fields and takes the same path as the object form.
		PersonInfo info = new PersonInfo();
		info.setUserId(userId);
		info.setSex(sex);
		info.setBirth(birth);
		setPersonInfo(info, listener);
	}

	@Override
	public void startVoiceRecording(ECMessage voiceMessage,
			OnRecordTimeoutListener listener) throws ECRecordException {
		// Rejects a null or non-VOICE message, then a body that is not an ECVoiceMessageBody,
		// before passing just the body on.
		if (voiceMessage ==null||voiceMessage.getType() != Type.VOICE) {
			throw new ECRecordException(
					"start voice recording error ,msgType not voice or null");
		}
		if (!(voiceMessage.getBody() instanceof ECVoiceMessageBody)) {
			ECLogger
					.e(TAG,
							"[startVoiceRecording] ERROR : The ECMessage's body not ECVoiceMessageBody .");
			throw new ECRecordException(
					"ERROR :The ECMessage's body not ECVoiceMessageBody.");
		}

		startVoiceRecording(((ECVoiceMessageBody) voiceMessage.getBody()),
				listener);
	}

	@Override
	public void startVoiceRecording(ECVoiceMessageBody voiceBody,
			OnRecordTimeoutListener listener) throws ECRecordException {
		// Needs a body with a local file path, since that path is what is handed to the service to
		// record into.
		if (null == voiceBody || StringUtils.isEmpty(voiceBody.getLocalUrl())) {
			throw new ECRecordException(
					"start voice recording error ,filePath null");
		}
		if (service != null) {
			try {
				// Only one recording may run at a time. Asking while the service reports one in
				// progress throws.
				if (service.isRecording()) {
					throw new ECRecordException(
							"start voice recording error , isRecording now");
				}

				ReturnValue resultCode = ReturnValue.parse(
						service.startVoiceRecording(voiceBody.getLocalUrl()));
				// The body and listener are registered so the dispatcher can deliver amplitude and
				// timeout events to this listener.
				if (resultCode.isSuccess()) {
					CallbackRegistry
							.register(resultCode,
									new CallbackRegistry.PendingCallback(voiceBody, listener));
					return;
				}
			} catch (RemoteException localRemoteException) {
				ECLogger
						.e(TAG, localRemoteException, "get RemoteException on startVoiceRecording");
			}
		}
		// Reached when the service is null, refuses the request, or throws RemoteException; each
		// of these ends in the same generic exception.
		throw new ECRecordException("start voice recording error");
	}

	@Override
	public void stopVoiceRecording(OnStopVoiceRecordingListener listener) {
		if (service != null) {
			try {
				// The listener is kept only when a recording is running. It is set before the stop
				// call, so it is already in place when the service reports completion.
				if (service.isRecording()) {
					this.stopRecordingListener = listener;
					service.stopVoiceRecording();
					return;
				}
			} catch (RemoteException localRemoteException) {
				ECLogger
						.e(TAG, localRemoteException, "get RemoteException on stopVoiceRecording");
			}

		}
		// When no recording is running, there is no service, or a RemoteException occurs, the
		// listener is still told the recording is complete, posted to the UI thread through
		// StopRecordingTask.
		if (listener != null) {
			ECHandlerHelper.postRunnOnUI(new StopRecordingTask(
					MessagingController.this, listener));
		}
	}

}
