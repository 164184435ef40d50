/*
 * Binds the SDK core service and reports the result of initialization. When the binding connects,
 * it marks the owning SdkCoreManager as bound, starts the service, wraps the binder in the
 * manager's dispatcher, applies any pending server-environment switch, and initializes the
 * dispatcher. If the dispatcher is not available, it tears down through its own disconnect handler
 * and passes the error to the init listener. All state is shared through the manager's
 * package-private fields, so the manager's later checks depend on what this connection writes.
 */
package com.yuntongxun.ecsdk.core;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.yuntongxun.ecsdk.ECDevice.InitListener;
import com.yuntongxun.ecsdk.core.app.ECCoreDispatcher;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.exception.ECClientException;

final class CoreServiceConnection implements ServiceConnection {
	/** 初始化回调. */
	final InitListener initListener;
	
	final SdkCoreManager owner;
	
	/**
	 * This is the same intent used for binding.
	 */
	final Intent serviceIntent;
	
	CoreServiceConnection(SdkCoreManager owner, InitListener listener , Intent serviceIntent) {
		this.owner = owner;
		this.initListener = listener;
		this.serviceIntent = serviceIntent;
	}
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		owner.serviceBound = true;
		
		owner.initializing = false;
		// The context is read back from AppContextHolder rather than passed in, so clearing the
		// holder before the connection arrives makes initialization fail with "context null".
		owner.appContext = AppContextHolder.get();
		
		if(owner.appContext == null) {
			InitListener listener = initListener;
			ECLogger.e(SdkCoreManager.logTag, "onServiceConnected error , context null");
			if(listener != null) {
				listener.onError(new ECClientException("context null"));
			}
			return;
		}
		
		// Starting the service as well as binding it keeps it running beyond the binding, which is
		// why unInitialize stops it separately.
		owner.appContext.startService(serviceIntent);
		
		owner.dispatcher = ECCoreManager.getInstance(owner.appContext);
		owner.dispatcher.setDispatcher(ECCoreDispatcher.Stub.asInterface(service));
		boolean available = owner.dispatcher.isAvailable();
		if(available) {
			// apply a server environment switch requested before the service was bound
			if(owner.dispatcher == null) {
				ECLogger.e(SdkCoreManager.logTag, "switchServerEvn error , SDK not init.");
			} else if(owner.serverEnvChanged) {
				// The flag is cleared before the switch is applied, so a pending switch is applied
				// only once.
				owner.serverEnvChanged = false;
				owner.dispatcher.setPrivateCloudEnabled(owner.serverEnv);
			}
			owner.dispatcher.initialize();
			ECLogger.d(SdkCoreManager.logTag, "ECSDK initialize ok.");
			owner.initialized = true;
			if(initListener != null) {
				initListener.onInitialized();
			}
		} else {
			owner.initialized = false;
			ECLogger.e(SdkCoreManager.logTag, "[onServiceDisconnected] mDispatcher: null");
			// The reason is read before onServiceDisconnected destroys the dispatcher, so it is
			// still available for the listener.
			String errorReason = owner.dispatcher.getErrorReason();
			onServiceDisconnected(name);
			if(initListener != null) {
				initListener.onError(new ECClientException(errorReason));
			}
		}
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// Clearing all three flags lets initialize pass its guard and run again.
		owner.serviceBound = false;
		owner.initializing = false;
		owner.initialized = false;
		
		if(owner.dispatcher != null) {
			owner.dispatcher.destroy();
		}
		
		ECLogger.e(SdkCoreManager.logTag, "onServiceDisconnected %s", name);
	}
}
