package com.yuntongxun.ecsdk.booter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yuntongxun.ecsdk.ECClientService;
import com.yuntongxun.ecsdk.core.log.ECLogger;

public class CCPReceivers$ConnectionReceiver extends BroadcastReceiver {

    public static final String TAG = ECLogger.getTag(CCPReceivers$ConnectionReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        ECLogger.info(TAG, "onReceive threadID: " + Thread.currentThread().getId());
        // A connectivity change restarts the service, or cancels the awaker after a full exit.
        boolean isRunning = SystemConfigPrefs.ensureServiceRunning(context,
                "auto");
        if (!isRunning) {
            CCPReceivers$AlarmReceiver.stopAwaker(context);
            return;
        }
        final ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only a CONNECTED active network notifies the core service; null network info means no
        // connection. The core service may not exist yet, hence the null check. Exceptions are
        // logged, never rethrown.
        try {
            final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            final boolean networkAvailable = (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED);
            if (networkAvailable) {
                if (ECClientService.getCoreService() != null) {
                    ECClientService.getCoreService().notifyConnectChanged();
                }
            } else {
                ECLogger.info(TAG, "NetworkAvailable: false");
            }
        } catch (Exception e) {
            ECLogger.logException(TAG, e, "");
        }
    }

}
