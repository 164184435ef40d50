/*
 * Sets up the conference module on top of an existing VoipManager. init records the app context
 * and proceeds only when the client is not voice-only and media is supported. It then creates a
 * MeetingManager, links it to the VoIP manager and registers its listener with AppContextHolder. A
 * failure to link native code is logged and makes init return false. destroy releases the meeting
 * manager and clears the singleton, after which init also returns false.
 */
package com.yuntongxun.ecsdk.core;

import android.content.Context;

import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.listener.MeetingListener;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.setup.ClientFeatures;
import com.yuntongxun.ecsdk.core.voip.MeetingManager;
import com.yuntongxun.ecsdk.core.voip.VoipManager;

/**
 * 会议模块
 * @hide
 */
public class MeetingCore {
	static MeetingCore instance = new MeetingCore();
	
	protected Context context;
	
	private MeetingManager meetingManager;
	
	private static final String TAG = ECLogger.getLogTag(MeetingCore.class);
	
	public static void destroy() {
		if(instance != null) {
			if(instance.meetingManager != null) {
				instance.meetingManager.release();
				instance.meetingManager = null;
			}
			instance = null;
		}
	}
	
    public static boolean init(VoipManager manager) {
		
		boolean result = false;
		
		if(instance != null) {
			instance.context = AppContextHolder.getContext();
			// Short-circuit evaluation means initMeeting is never called on voice-only clients.
			result = !ClientFeatures.isVoiceOnly() && instance.initMeeting(manager);
		}
		
		return result;
	}
	
	private boolean initMeeting(VoipManager manager) {
		boolean result = false;
		try {
			// Without media support no manager is created, so the method returns false without
			// logging.
			if(ClientFeatures.isMediaSupported()) {
			    MeetingListener eMMeetingListener =
					new MeetingListener();
			    
			    meetingManager = MeetingManager.create(context);
                meetingManager.setVoipManager(manager);
				
				eMMeetingListener.setMeetingManager(meetingManager);
				
				AppContextHolder.registerListener(eMMeetingListener);
				result = true;
			}
			
		} catch(UnsatisfiedLinkError e) {
		    ECLogger.printErrStackTrace(TAG, e, "get Exception on initMeetingSDK");
		}
		return result;
	}

	
}
