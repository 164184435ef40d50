/*
 * Keeps one process-wide manager that binds the SDK client service and forwards SDK calls to a
 * dispatcher obtained when that binding connects. initialize must run first: it checks the
 * platform level and permissions, stores the application context, and binds the service with a
 * CoreServiceConnection, which later fills in dispatcher and the state flags. Until then, most
 * forwarding methods log an error, report code 170000 to their listener, or return null or false.
 * unInitialize destroys the dispatcher, unbinds the service, stops it unless the notify mode is
 * IN_NOTIFY, and clears the singleton so the next getInstance builds a fresh manager.
 */
package com.yuntongxun.ecsdk.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;

import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECClientService;
import com.yuntongxun.ecsdk.ECDeskManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECDevice.ECDeviceState;
import com.yuntongxun.ecsdk.ECDevice.InitListener;
import com.yuntongxun.ecsdk.ECDevice.NotifyMode;
import com.yuntongxun.ecsdk.ECDevice.OnECDeviceConnectListener;
import com.yuntongxun.ecsdk.ECDevice.OnGetPersonInfoListener;
import com.yuntongxun.ecsdk.ECDevice.OnGetUserStateListener;
import com.yuntongxun.ecsdk.ECDevice.OnLogoutListener;
import com.yuntongxun.ecsdk.ECDevice.OnSetPersonInfoListener;
import com.yuntongxun.ecsdk.ECDevice.OnSetPresenceListener;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.ECNotifyOptions;
import com.yuntongxun.ecsdk.ECPresenceType;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.core.ipc.SdkConnectionInfo;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.util.PermissionRequester;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * Binds the core service and forwards SDK calls to the dispatcher.
 */
public class SdkCoreManager {

	/** instance. */
	private static volatile SdkCoreManager instance;
	
	static final String logTag = ECLogger.getTag(SdkCoreManager.class);
	
	/** 应用上下文. */
	protected Context appContext;
	
	/**
	 * This stays null until the service connects, and the forwarding methods test it before use.
	 */
	ECCoreManager dispatcher;
	
	/** 通知设置. */
	private NotifyMode notifyMode = NotifyMode.NOT_NOTIFY;
	
	/** 绑定服务使用的连接. */
	private ServiceConnection serviceConnection;
	
	/**
	 * initializing covers the time from bindService until the connection callback; initialized
	 * becomes true only once the dispatcher reports it is available; serverEnv with
	 * serverEnvChanged holds a pending environment switch; serviceBound decides whether
	 * unbindService is needed.
	 */
	boolean initializing, initialized, serverEnv = false, serverEnvChanged = false, serviceBound = false;
	
	/**
	 * Double-checked locking on the volatile field creates a single instance; unInitialize sets it
	 * back to null, so a later call creates a new manager.
	 */
	public static SdkCoreManager getInstance() {
		if(instance == null) {
			synchronized (SdkCoreManager.class) {
				if(instance == null) {
					instance = new SdkCoreManager();
				}
			}
		}
		
		return instance;
	}
	
	public final void setPendingIntent(PendingIntent callIntent) {
		if(dispatcher == null) {
			ECLogger.e(logTag, "setPendingIntent error , SDK not init.");
			return;
		}
		
		dispatcher.setPendingIntent(callIntent);
	}

	/**
	 * Initialize service background.
	 *
	 * @param context             the context
	 * @param listener the init listener
	 */
	public final void initialize(Context context,
			InitListener listener) {
		// A second call while binding, or after success, skips to the "already called" error at
		// the end.
		if(!initialized && !initializing) {
			int version = Build.VERSION.SDK_INT;
			// Platform levels below 8 are rejected; with no listener the error is thrown,
			// otherwise it goes to the listener.
			if(version < 8) {
				String msg = "ECSDK supports the minimum version 8, the current version : " + version;
				
				if(listener == null) {
					throw new RuntimeException(msg);
				}
				
				listener.onError(new RuntimeException(msg));
				return;
			}
			
			// This is set before the permission step, so a repeated call during setup is refused.
			initializing = true;
			try {
				PermissionRequester.requestPermissions(context);
				PermissionRequester.checkPermissions(context);
			} catch(Exception e) {
				ECLogger.e(logTag, e, "get Exception on request Permission");
				
				// Resetting both flags lets the caller retry initialize.
				initializing = false;
				this.initialized = false;
				
				if(listener == null) {
					throw new RuntimeException(e);
				}
				
				listener.onError(e);
				return;
			}
			
			// 这里保存应用的上下文
			appContext = context.getApplicationContext();
			
			// CoreServiceConnection reads the context from this holder when the binding connects.
			AppContextHolder.set(appContext);
			
			final boolean isDebugMode = AppContextHolder.isDebugMode();
			ECLogger.setLogLevel(isDebugMode ? 0 : 6);
			
			Intent serviceIntent = new Intent(appContext, ECClientService.class);
			serviceIntent.putExtra("is_in_notify_mode", false);
			
			// The listener is not called here on success; it is called later from the connection
			// callbacks.
			serviceConnection = new CoreServiceConnection(
					this, listener, serviceIntent);
			
			// When binding fails, the context and the initializing flag are cleared so initialize
			// can be retried.
			if(!appContext.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
				appContext = null;
				initializing = false;
				if(listener != null) {
					listener.onError(new RuntimeException(
							"Failed to start ECClientService.  Please ensure it is declared in AndroidManifest.xml"));
				}
				return;
			}
			
			ECLogger.d(logTag, "prepare dispatcher / bind core service");
			// The method returns before initialization is finished; the outcome is delivered
			// asynchronously by CoreServiceConnection.
			return;
		}
		
		if(listener == null) {
			throw new RuntimeException(ECDevice.class.getSimpleName() + ".initialize() already called");
		}
		listener.onError(new RuntimeException(ECDevice.class.getSimpleName() + ".initialize() already called"));
	}

	public final void logout(NotifyMode notifyMode , OnLogoutListener listener) {
		if(dispatcher == null) {
			if(listener != null) {
				listener.onLogout();
			}
			return;
		}
		
		// A null mode is stored as NOT_NOTIFY, and unInitialize later reads this field to decide
		// whether to stop the service.
		this.notifyMode = notifyMode == null ? NotifyMode.NOT_NOTIFY : notifyMode;
		
		dispatcher.setNotifyMode(notifyMode, listener);
	}

	public final void setOnDeviceConnectListener(
			OnECDeviceConnectListener listener) {
		if(dispatcher == null) {
			ECLogger.e(logTag, "setOnDeviceConnectListener error , SDK not init.");
			return;
		}
		
		dispatcher.setConnectListener(listener);
	}

	public final void login(ECInitParams params) {
		// The code starts at 170012, becomes 170000 when the SDK is not initialized, and becomes
		// 200 only after a successful dispatcher login; for example, valid params with a login
		// that returns false keep 170012.
		int errorCode = 170012;
		
		if(!initialized || !dispatcher.isAvailable()) {
			errorCode = 170000;
			ECLogger.e(logTag, "ECDevice.login() called without a successful call to ECDevice.initial()");
		} else if(!params.validate()) {
			ECLogger.e(logTag, "init params validate false");
		} else {
			if(params != null) {
				if(params.getOnChatReceiveListener() != null) {
					dispatcher.setChatReceiveListener(params.getOnChatReceiveListener());
				}
				
				if(params.getOnDeviceConnectListener() != null) {
					dispatcher.setConnectListener(params.getOnDeviceConnectListener());
				}
				
				if(params.getCallPendingIntent() != null) {
					dispatcher.setPendingIntent(params.getCallPendingIntent());
				}
			}
			
			if(dispatcher.login(params.toAuthParameters())) {
				errorCode = 200;
			}
		}
		
		// Any code other than 200 reports CONNECT_FAILED and then a disconnect to the connect
		// listener taken from the params.
		if(errorCode != 200) {
			OnECDeviceConnectListener listener = params.getOnDeviceConnectListener();
			if(listener != null) {
				listener.onConnectState(ECDevice.ECConnectState.CONNECT_FAILED, 
						StringUtils.createError(
								errorCode, "init params validate false"));
				listener.onDisconnect(null);
			}
		}
		
		// When the dispatcher is unavailable, the service is started again, carrying the stored
		// auth parameters if there are any.
		if(appContext != null && dispatcher != null) {
			if(!dispatcher.isAvailable()) {
				Intent serviceIntent = new Intent(appContext, ECClientService.class);
				if(dispatcher.hasAuthParameters()) {
					serviceIntent.putExtra("com.yuntongxun.client.impl.ECDevice.DEVICES_INFO", dispatcher.getAuthParameters());
				}
				appContext.startService(serviceIntent);
			}
		}
	}

	public final void setNotifyOptions(
			ECNotifyOptions builder) {
		if(dispatcher == null) {
			ECLogger.e(logTag, "setNotificationBuilder error , SDK not init.");
			return;
		}
		
		dispatcher.setNotifyOptions(builder);
	}
	
	public final void publishPresence(ECPresenceType showType,
			OnSetPresenceListener listener) {
		if(dispatcher == null) {
			if(listener != null) {
				// Without a dispatcher the listener is still called, with an error built from
				// 170000, the same code login uses when not initialized.
				listener.onSetPresence(StringUtils.createErrorByCode(170000));
			}
			ECLogger.e(logTag, "publishPresence error , SDK not init.");
			return;
		}
		
		dispatcher.setPresence(showType, listener);
	}

	public final void setOnChatReceiveListener(OnChatReceiveListener chatReceiveListener) {
		if(dispatcher == null) {
			ECLogger.e(logTag, "setOnChatReceiveListener error , SDK not init.");
			return;
		}

		dispatcher.setChatReceiveListener(chatReceiveListener);
	}
	
	public final void setPersonInfo(PersonInfo user, 
			final OnSetPersonInfoListener listener) {
		if(dispatcher == null) {
			if(listener != null) {
				// As with the other person and state queries, the listener receives the 170000
				// error instead of waiting for a result.
				listener.onSetPersonInfoComplete(StringUtils.createErrorByCode(170000), 0);
			}
			
			ECLogger.e(logTag, "setPersonInfo error , SDK not init.");
			
			return;
		}
		
		dispatcher.setPersonInfo(user, listener);
	}

	public final void getPersonInfo(String voipNum, 
			final OnGetPersonInfoListener listener) {
		if(dispatcher == null) {
			if(listener != null) {
				listener.onGetPersonInfoComplete(StringUtils.createErrorByCode(170000),
						null);
			}
			
			ECLogger.e(logTag, "getPersonInfo error , SDK not init.");
			
			return;
		}
		
		dispatcher.getPersonInfo(voipNum, listener);
	}
	
	public final void getUserState(String voipNum, 
				final OnGetUserStateListener listener) {
		if(dispatcher == null) {
			if(listener != null) {
				listener.onGetUserState(StringUtils.createErrorByCode(170000), 
						null);
			}
			
			ECLogger.e(logTag, "getUserState error , SDK not init.");
			
			return;
		}
		
		dispatcher.getUserState(voipNum, listener);
	}
	
	public final void setPrivateCloud(String serverIp, String serverPort) {
		if(dispatcher == null) {
			ECLogger.e(logTag, "setPrivateCloud error , SDK not init.");
			return;
		}
		
		dispatcher.setPrivateCloud(serverIp, serverPort);
	}
	
	public final void switchServerEnv(boolean enable) {
		// The choice is recorded before the null check, so a switch requested before the service
		// connects is applied by CoreServiceConnection once it binds.
		this.serverEnv = enable;
		this.serverEnvChanged = true;
		
		if(dispatcher == null) {
			ECLogger.e(logTag, "switchServerEvn error , SDK not init.");
			return;
		}
		
		dispatcher.setPrivateCloudEnabled(enable);
	}
	
	/**
	 * Gets the connection info.
	 *
	 * @return the connection info
	 */
	public final SdkConnectionInfo getConnectionInfo() {
		// This returns null until the service connects.
		SdkConnectionInfo info = dispatcher == null ? null : dispatcher.getServerInfo();
		return info;
	}
	
	public final void unInitialize() {
		// Only a completed initialization is torn down; in every other case the method logs and
		// returns, leaving the state unchanged.
		if(!initialized) {
			if(!initializing) {
				ECLogger.w(logTag, "ECSDK.unInitial() called before ECSDK.initialize() has finished");
			} else {
				ECLogger.w(logTag, "ECSDK.unInitial() called before ECSDK.initialize()");
			}
			return;
		}
		
		try {
			dispatcher.destroy();
			
			if(appContext != null) {
				
				// unbindService runs only while bound, because CoreServiceConnection clears
				// serviceBound on disconnect.
				if(serviceBound) {
					appContext.unbindService(serviceConnection);
				}
				
				// In IN_NOTIFY mode, set through logout, the service is unbound but left running.
				boolean inNotify = notifyMode == NotifyMode.IN_NOTIFY;
				
				if(!inNotify) {
					appContext.stopService(new Intent(appContext, ECClientService.class));
				}
			}
		} catch (Exception e) {
			// Teardown errors are logged so that the state reset below still runs.
			ECLogger.e(logTag, e, "get Exception");
		}
		
		serviceConnection = null;
		initializing = false;
		initialized = false;
		appContext = null;
		AppContextHolder.set(null);
		// Dropping the singleton makes getInstance build a new manager, while callers still
		// holding this reference keep a cleared one.
		instance = null;
	}

	public final boolean isInitialized() {
		return initialized;
	}
	
	/**
	 * Gets the chat manager.
	 *
	 * @return the chat manager
	 */
	public final ECChatManager getChatManager() {
		// Each manager getter returns null until the service connects.
		return dispatcher == null ? null : dispatcher.getChatManager();
	}
	
	/**
	 * Gets the group manager.
	 *
	 * @return the group manager
	 */
	public final ECGroupManager getGroupManager() {
		return dispatcher == null ? null : dispatcher.getGroupManager();
	}
	
	public final ECDeskManager getDeskManager() {
		return dispatcher == null ? null : dispatcher.getDeskManager();
	}
	
	/**
	 * Gets the voIP call manager.
	 *
	 * @return the voIP call manager
	 */
	public final ECVoIPCallManager getVoIPCallManager() {
		return dispatcher == null ? null : dispatcher.getVoIPCallManager();
	}
	
	public final ECVoIPSetupManager getVoIPSetupManager() {
		return dispatcher == null ? null : dispatcher.getVoIPSetupManager();
	}
	
	public final ECMeetingManager getMeetingManager() {
		return dispatcher == null ? null : dispatcher.getMeetingManager();
	}

	/**
	 * Gets the device state.
	 *
	 * @return the device state
	 */
	public final ECDeviceState getDeviceState() {
		// OFFLINE is returned both when there is no dispatcher and when the dispatcher reports
		// that it is not online.
		return dispatcher == null || !dispatcher.isOnline() ? 
				ECDeviceState.OFFLINE : ECDeviceState.ONLINE;
	}

	public final boolean isSupportMedia() {
		if(dispatcher == null) {
			ECLogger.e(logTag, "isSupportMedia error , SDK not init.");
			return false;
		}
		
		return dispatcher.isMediaSupported();
	}
}
