/*
 * Owns SDK startup and teardown. initialize2 loads the native library and builds the
 * CoreControlManager singleton, keeping any failure in initError instead of throwing it. destroy
 * undoes that work. notifyNetworkChange forwards the current network type and local IP to the
 * native layer once a manager exists. The context field doubles as the "already initialized"
 * marker, so initialize2 must be paired with destroy before it can be called again.
 */
package com.yuntongxun.ecsdk.core;

import android.content.Context;

import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.service.im.RecordManager;
import com.yuntongxun.ecsdk.core.util.NetworkState;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.core.jni.NativeInterface;
import com.yuntongxun.ecsdk.exception.ECClientException;

public class ClientServiceImpl {
	
    private static final String logTag = ECLogger.getLogTag(ClientServiceImpl.class);
    private Context context;
    private CoreControlManager controlManager;
    private Exception initError;

    public final void destroy() {
    	
    	ECLogger.logError(logTag , "[ECClientServiceImpl - destroy] ECClientServiceImpl destroy.");
		if (this.controlManager != null) {
			CoreControlManager manager = this.controlManager;
			ECLogger.logDebug(CoreControlManager.logTag, "[destroy] release .");
			// Native teardown runs before the cores are destroyed. Each core is destroyed only if
			// its flag shows that its init succeeded, and clearing instance lets getInstance build
			// a fresh manager later.
			NativeInterface.unInitialize();
			if (CoreControlManager.instance != null) {
				if (manager.bmActive) {
					CoreManager.destroy();
				}
				if (manager.boActive) {
					VoipCore.destroy();
				}
				if (manager.bpActive) {
					MeetingCore.destroy();
				}
				CoreControlManager.instance = null;
			}
			controlManager = null;
        }
        AppContextHolder.clear();
        RecordManager.release();
	    this.context = null;
		this.initError = null;
    }
    
    public final void initialize2(final Context context) {
    	if (this.context != null) {
			throw new RuntimeException("Service initialize() double-called");
		}
		if (context == null) {
			throw new IllegalArgumentException("Context cannot be null");
		}
        // The context is kept even when loading fails below, so a second call still throws;
        // callers read getInitError to learn of the failure.
        this.context = context;
	    try {
            NativeInterface.loadLibrary();
            controlManager = CoreControlManager.getInstance(context);
        } catch (ECClientException exception) {
        	ECLogger.logException(logTag, exception, "get ECClientException");
        	this.initError = exception;
        } catch (UnsatisfiedLinkError ule) {
        	this.initError = new ECClientException(ule.getMessage());
        }
    }
    
    public final void notifyNetworkChange() {
    	try {
			boolean haveConnection = NetworkState.isConnected(this.context);
			int type = NetworkState.getNetType(this.context);
			
			ECLogger.logDebug(logTag , "[notifyApnEvents] tell so the network changed.");
			ECLogger.logDebug(logTag , "[notifyApnEvents] netType %d , haveConnection %b , reconnect true " , type , haveConnection);
			
	        // Nothing is sent while offline or before a manager exists, and any exception here is
	        // printed and swallowed.
	        if (haveConnection && this.controlManager != null) {
	        	CoreControlManager.setNetworkType(NetworkState.getNetType(context), StringUtils.getLocalIpAddress());
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	public final CoreControlManager getControlManager() {
        return this.controlManager;
    }

	public final Exception getInitError() {
    	return this.initError;
    }
}
