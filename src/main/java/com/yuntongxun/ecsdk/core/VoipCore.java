/*
 * Creates and owns the VoIP manager for the process. When media is supported, init builds a
 * VoipManager with its listener and binds both the VoIP and engine listeners to it and to one
 * shared VoipCallback. It then registers them and an event listener with AppContextHolder.
 * getVoipManager hands the manager to other modules, for example the argument MeetingCore.init
 * expects. It returns null before init, when creation failed, or after destroy.
 */
package com.yuntongxun.ecsdk.core;

import android.content.Context;

import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.listener.EngineListener;
import com.yuntongxun.ecsdk.core.listener.VoipEventListener;
import com.yuntongxun.ecsdk.core.listener.VoipListener;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.setup.ClientFeatures;
import com.yuntongxun.ecsdk.core.setup.MediaType2;
import com.yuntongxun.ecsdk.core.voip.VoipCallback;
import com.yuntongxun.ecsdk.core.voip.VoipManager;

/**
 * @hide
 */
public class VoipCore {
	static VoipCore instance = new VoipCore();
	protected Context context;
	private VoipManager voipManager;
	private VoipCallback voipCallback;
	private static final String TAG = ECLogger.getLogTag(VoipCore.class);
	
	
	public static boolean init(){
		boolean result = false;		
		if(instance != null) {
			instance.context = AppContextHolder.getContext();
			
			// Short-circuit evaluation means initVoip runs only when media is supported; otherwise
			// the manager stays null.
			result = ClientFeatures.isMediaSupported() &&
					 instance.initVoip();
		}
		return result;
	}

	public static VoipManager getVoipManager(){
	    if(instance == null) {
	        return null;
	    }
		return instance.voipManager;
	}
	
	public static void destroy() {
		if(instance != null){
			if(instance.voipManager != null){
				instance.voipManager.release();
				instance.voipManager = null;
			}
			
			instance.voipCallback = null;
			
			instance = null;
		}
	}
	
	private boolean initVoip() {
		boolean result = false;
		try {
			VoipListener eMV2Listener = new VoipListener();
			EngineListener eMEngineListener = new EngineListener();
			
			voipManager = VoipManager.create(context, eMV2Listener);
			
			voipCallback = new VoipCallback();
			
			// Both listeners are bound to the same manager and callback, so VoIP and engine events
			// reach a single VoipCallback.
			eMV2Listener.bind(voipManager, voipCallback);
			eMEngineListener.bind(voipManager, voipCallback);
			
			
			AppContextHolder.registerListener(eMV2Listener);
			AppContextHolder.registerListener(eMEngineListener);
			AppContextHolder.registerListener(new VoipEventListener());
			
		} catch(UnsatisfiedLinkError e) {
			// If native code cannot be linked, the client's media type is switched to IM only.
			ECLogger.printErrStackTrace(TAG, e, "get UnsatisfiedLinkError");
			ClientFeatures.setMediaType(MediaType2.IM);
		}
		
		// The result depends only on whether VoipManager.create returned a manager, not on whether
		// the later binding and registration steps completed.
		return voipManager != null;
	}
	
}
