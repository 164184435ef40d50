package com.yuntongxun.ecsdk.booter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.yuntongxun.ecsdk.core.log.ECLogger;

public class CCPReceivers$BootReceiver extends BroadcastReceiver
{
    public static final String TAG = ECLogger.getTag(CCPReceivers$BootReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        ECLogger.debug(TAG, "system booted, pid=" + Process.myPid());
        // Starts the service after boot unless the user fully exited; in that case the repeating
        // awaker alarm is cancelled instead.
        boolean isRunning = SystemConfigPrefs.ensureServiceRunning(context,
                "auto");
        if (!isRunning) {
            CCPReceivers$AlarmReceiver.stopAwaker(context);
            return;
        }
    }
}
