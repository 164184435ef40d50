/*
 * Runs the SDK's background Android service. onCreate fills shared application state, gets or
 * creates the AutoAuth binder handed to clients, resets the alarm awaker, and builds a
 * ClientServiceImpl whose control manager AutoAuth needs before auth starts or an init error is
 * reported. A static reference to the live instance lets other code reach it through
 * getCoreService, stop it with stopInstance, or forward network changes. onDestroy and
 * restartProcess both run completeExit, which stops the alarms and may kill the process; onDestroy
 * then releases AutoAuth and the connection.
 */
package com.yuntongxun.ecsdk;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.yuntongxun.ecsdk.booter.Alarm;
import com.yuntongxun.ecsdk.booter.CCPReceivers;
import com.yuntongxun.ecsdk.core.ClientServiceImpl;
import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.app.AutoAuth;
import com.yuntongxun.ecsdk.core.binding.BindingManager;
import com.yuntongxun.ecsdk.core.jni.PlatformComm;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.AppInfo;
import com.yuntongxun.ecsdk.core.util.BumpTimer;
import com.yuntongxun.ecsdk.core.util.MainThreadHandler;

public final class ECClientService extends Service {

	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive and
	 * callers of getCoreService must handle that.
	 */
	private static ECClientService coreService = null;

	@Override
	public final String toString() {
		return super.toString();
	}

	private ClientServiceImpl connection;

    /**
     * 绑定时返回给客户端的 Binder
     */
    private AutoAuth autoAuth; 
    
    public static final String TAG = "ECSDK.ECClientService";
    
    /**
     * Id of the blank foreground notification used only on devices below API level 18.
     */
    public static final int NOTIFICATION_NOTIFY_ID = -1314;

    public static ECClientService getCoreService() {
        return coreService;
    }
   
	@Override
	public final IBinder onBind(Intent intent) {
		ECLogger.debug(TAG, "[onBind] threadID:" + Thread.currentThread());
		// Every bind gets the same AutoAuth object that onCreate fetched or created.
		return autoAuth;
	}

    @Override
    public final boolean onUnbind(Intent intent) {
        ECLogger.debug(TAG, "[onUnbind] threadID:" + Thread.currentThread());
        // Tells BindingManager the client detached and drops the stored PendingIntent before
        // returning the default result, which does not ask for onRebind.
        BindingManager.getInstance().onUnbind();
        AppContextHolder.setPendingIntent((PendingIntent) null);
        return super.onUnbind(intent);
    }

    @Override
    public final void onRebind(Intent intent) {
        ECLogger.debug(TAG, "[onRebind] threadID:" + Thread.currentThread());
        super.onRebind(intent);
    }
	
	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
        ECLogger.debug(TAG, "[onStartCommand] threadID:" + Thread.currentThread());
        // START_STICKY asks Android to recreate the service after it is killed, which runs
        // onCreate again and restarts authentication.
        return START_STICKY;
    }

	@Override
	public final void onCreate() {
		ECLogger.debug(TAG, "[onCreate] threadID:" + Thread.currentThread());
        super.onCreate();
		coreService = this;
		try {
			// Goes foreground only below API 18; any exception here is logged and setup continues.
			if(android.os.Build.VERSION.SDK_INT < 18) {
				startForeground(NOTIFICATION_NOTIFY_ID, new Notification());											
			}
		} catch (Exception e) {
			ECLogger.printErrStackTrace(TAG, e,"get Exception");
		}
		MainThreadHandler mHandler = new MainThreadHandler(Looper.getMainLooper());
		AppContextHolder.initialize();
		BumpTimer.setServiceCallback( serviceCallback);				
		AppContextHolder.setMainHandler( mHandler);
		AppContextHolder.setContext(getApplicationContext());
		Context mCon = getApplicationContext();
		AppInfo.packageName = mCon.getPackageName();
		AppInfo.resources = mCon.getResources();
        AppContextHolder.setPackageName(getApplicationContext().getPackageName());
        // Reuses an AutoAuth already held by AppContextHolder; otherwise creates one from the
        // stored auth params and stores it so later lookups share it.
        autoAuth = AppContextHolder.getAutoAuth();
        if (autoAuth == null) {
            ECLogger.warn(TAG, "autoAuth is null and new one");
            autoAuth = new AutoAuth(AppContextHolder.getAuthParam());
            AppContextHolder.setAutoAuth(autoAuth);
        }
		CCPReceivers.AlarmReceiver.stopAwaker(getApplicationContext());
		CCPReceivers.AlarmReceiver.keepAwaker(getApplicationContext());
		PlatformComm.registerProcess(this);
		connection = new ClientServiceImpl();
		// The connection must be initialized before its control manager is handed to AutoAuth;
		// auth starts only if AutoAuth reports it is initialized, else the connection's init error
		// is passed on.
		connection.initialize2(this);
		autoAuth.setControlManager(connection.getControlManager());
		if (!autoAuth.isInitialized()) {
			autoAuth.notifyInitError(connection.getInitError());
		} else {
			autoAuth.startAuth();
		}
	}

	@Override
	public final void onDestroy() {
		ECLogger.debug(TAG, "[onDestroy] threadID:" + Thread.currentThread());
        try {
            if(android.os.Build.VERSION.SDK_INT < 18) {
                stopForeground(true);
            }
        } catch (Exception e) {
            ECLogger.printErrStackTrace(TAG, e,"get Exception");
        }
        // Runs completeExit before releasing AutoAuth and destroying the connection; the
        // connection field is nulled after destroy, so notifyConnectChanged then only logs.
        completeExit();
        if (autoAuth != null) {
            autoAuth.release();
        }
		connection.destroy();
		connection = null;
		coreService = null;
		super.onDestroy();
	}

    public static void stopInstance() {
        ECLogger.debug(TAG, "CoreService stopInstance()");
        // Does nothing when no instance is running.
        if (coreService == null) {
            return;
        }
        coreService.stopSelf();
    }

    private void completeExit() {
        ECLogger.info(TAG, "[COMPLETE EXIT]");
        try {
            CCPReceivers.AlarmReceiver.stopAwaker(getApplicationContext());
            CCPReceivers.AlarmReceiver.stopBumper(getApplicationContext());
            // With killProcessOnExit set the whole process ends here, so the log line and
            // Alarm.release after it do not run.
            if (AppContextHolder.killProcessOnExit) {
                android.os.Process.killProcess(android.os.Process.myPid());
                ECLogger.verbose(TAG, "killProcess ");
            }
            Alarm.release(getApplication());
        } catch (Exception e) {
            ECLogger.printErrStackTrace(TAG, e, "get Exception on onCompleteExit");
        }
    }


    /**
     * Forwards a network change to the connection; after onDestroy the connection is null and only
     * an error is logged.
     */
    public final void notifyConnectChanged() {
		if (connection != null) {
			connection.notifyNetworkChange();
        } else {
			ECLogger.error(TAG, "re connect fail.");
        }
	}
	
    public final void restartProcess() {
        ECLogger.debug(TAG, "restartProcess");
        // Runs completeExit alone: alarms stop, and the process ends only when killProcessOnExit
        // is set; the service itself is not stopped here.
        completeExit();
    }

	/**
	 * Handed to BumpTimer in onCreate so the timer can start and stop the bumper alarm through
	 * this service's application context.
	 */
	private final BumpTimer.ServiceCallback serviceCallback = new BumpTimer.ServiceCallback() {

		@Override
		public void cancel() {
			CCPReceivers.AlarmReceiver.stopBumper(getApplicationContext());
		}

		public void prepare() {
			CCPReceivers.AlarmReceiver.startBumper(getApplicationContext());
		}
				
	};

}
