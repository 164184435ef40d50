/*
 * Sets up the IM and group-service layers at startup. init takes the application context, builds
 * an IMManager and a GroupService, and pairs each with its listener. It then registers those
 * listeners and a DeskManagerService with AppContextHolder. All state lives on the single static
 * instance. destroy releases only the IM manager and then clears the instance, so a later init
 * returns false.
 */
package com.yuntongxun.ecsdk.core;

import android.content.Context;

import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.listener.EMECDaoListener;
import com.yuntongxun.ecsdk.core.listener.IMListener;
import com.yuntongxun.ecsdk.core.log.ECLogger;

public class CoreManager{

   
    
    private IMManager imManager;
    private GroupService ecManager;
    static CoreManager instance = new CoreManager();
    

    protected Context context;
    
    
    /**
     * The log tag is derived from the class, so log lines from this class can be filtered
     * together.
     */
    private static final String TAG = ECLogger.getLogTag(CoreManager.class);;

    public static boolean init(){

        // This branch is only reached after destroy has cleared the instance.
        if(instance == null){
        	return false;
        }
        
        instance.context = AppContextHolder.getContext();
        boolean result = false;
        
        // The manager and listener reference each other: the listener receives IM events as the
        // manager's callback, and it can call back into the manager.
        IMListener eMIMListener
        	= new IMListener();
        instance.imManager = IMManager.create(instance.context);
        
        instance.imManager.setCallback(eMIMListener);
        eMIMListener.setIMManager(instance.imManager);
        AppContextHolder.registerListener(eMIMListener);
        
        EMECDaoListener eMECDaoListener = new EMECDaoListener();
        instance.ecManager = GroupService.create(instance.context);
        
        eMECDaoListener.setGroupService(instance.ecManager);
        AppContextHolder.registerListener(eMECDaoListener);
        
        DeskManagerService sdkDs = new DeskManagerService();
        AppContextHolder.registerListener(sdkDs);
        
        // Once the instance exists, init returns true; no step here reports failure.
        result = true;
        return result;
    }
    
    public static void destroy(){
        ECLogger.debug(TAG, "[destroy] release .");
        // Setting instance to null is final; nothing recreates it, so init fails from then on.
        if(instance != null){
            if(instance.imManager != null){
                instance.imManager.release();
                instance.imManager = null;
            }
            
            instance = null;
        }
    }

    
  
}
