/*
 * Keeps the SDK's background service alive through three broadcast receivers that share one gate,
 * SystemConfigPrefs.ensureServiceRunning, which starts the service unless the stored fully-exit
 * flag is set. AlarmReceiver manages two wake-up alarms that both target itself: a five-minute
 * repeating "awaker" and a one-shot "bumper" whose delay comes from BumpTimer and which re-arms
 * itself each time it fires. Boot and connectivity broadcasts pass through the same gate, and each
 * receiver cancels the awaker once the flag says the user fully exited. A change to a connected
 * network is also forwarded to the core service when one exists.
 */
package com.yuntongxun.ecsdk.booter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.BumpTimer;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import android.os.Process;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.yuntongxun.ecsdk.ECClientService;

/**
 * Holder of the SDK's broadcast receivers (nested classes).
 */
public final class CCPReceivers {

    public static class AlarmReceiver extends BroadcastReceiver {

        public static final String TAG = ECLogger.getTag(CCPReceivers.AlarmReceiver.class);

        /**
         * Schedules the next bumper alarm. Because am.set fires only once, the chain continues
         * only while onReceive calls this again on each bump, so an interval above the cap ends
         * the chain. Example: a nextInterval of 1000 ms is raised to 3000 ms and the alarm fires 3
         * s from now.
         */
        public static void startBumper(Context context) {
            long interval = BumpTimer.nextInterval();

            ECLogger.debug(TAG, "[startBumper] Bumper comes, next=" + interval);
            // no bumper for intervals above 6 hours
            if (interval > 21600000L) {
                return;
            }

            // at least 3 seconds
            if (interval < 3000L)
                interval = 3000L;

            ECLogger.debug(TAG, "[startBumper] reset bumper, interval=" + interval);

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (am == null) {
                ECLogger.error(TAG, "[stopBumper] keep bumper failed, null am");
                return;
            }

            // onReceive checks this boolean extra to tell a bump from an awaker tick. Request code
            // 2 keeps this PendingIntent apart from the awaker's code 1, and FLAG_CANCEL_CURRENT
            // replaces any pending bump so only one is armed.
            Intent bumpIntent = new Intent(context, CCPReceivers.AlarmReceiver.class).putExtra(
                    "com.yuntongxun.ecsdk.CCPBoot_Bump", true);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2,
                    bumpIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, pendingIntent);
        }

        /**
         * The lookup finds the armed bump only because it uses the same component and request code
         * 2 as startBumper. FLAG_NO_CREATE returns null when no bump is armed, which makes this a
         * no-op.
         */
        public static void stopBumper(Context context) {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (am == null) {
                ECLogger.error(TAG, "[stopBumper] stop bumper failed, null am");
                return;
            }

            Intent bumpIntent = new Intent(context, CCPReceivers.AlarmReceiver.class).putExtra(
                    "com.yuntongxun.ecsdk.CCPBoot_Bump", true);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2,
                    bumpIntent, PendingIntent.FLAG_NO_CREATE);
            if (pendingIntent != null) {
                am.cancel(pendingIntent);
                pendingIntent.cancel();
            }

        }

        /**
         * The awaker intent carries no bump extra, so each tick only runs the service check in
         * onReceive. FLAG_CANCEL_CURRENT means a repeat call restarts the schedule instead of
         * adding a second alarm.
         */
        public static void keepAwaker(Context context) {
            ECLogger.debug(TAG, "keep awaker");
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (am == null) {
                ECLogger.error(TAG, "[keepAwaker] keep awaker failed, null am");
                return;
            }

            // repeats every 5 minutes
            Intent intent = new Intent(context, CCPReceivers.AlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            am.setRepeating(AlarmManager.RTC_WAKEUP,
                    StringUtils.nowMillis() + 300000L, 300000L,
                    pendingIntent);
        }

        public static void stopAwaker(Context context) {
            ECLogger.debug(TAG, "stop awaker");
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (am == null) {
                ECLogger.error(TAG, "[keepAwaker] keep awaker failed, null am");
                return;
            }

            Intent intent = new Intent(context, CCPReceivers.AlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent,
                    PendingIntent.FLAG_NO_CREATE);
            if (pendingIntent != null) {
                am.cancel(pendingIntent);
                pendingIntent.cancel();
            }
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }

            // Every alarm, bump or awaker, first tries to start the service. When the fully-exit
            // flag is set, it cancels the awaker and returns before re-arming, so a running bump
            // chain also ends here.
            boolean isRunning = SystemConfigPrefs.ensureServiceRunning(context,
                    "alarm");
            if (!isRunning) {
                stopAwaker(context);
                return;
            }

            boolean bumper = intent
                    .getBooleanExtra("com.yuntongxun.ecsdk.CCPBoot_Bump", false);
            ECLogger.debug(TAG, "[ALARM NOTIFICATION] bump:" + bumper);
            if (!bumper) {
                return;
            }

            startBumper(context);
        }
    }

    public static class BootReceiver extends BroadcastReceiver
    {
        public static final String TAG = ECLogger.getTag(CCPReceivers.BootReceiver.class);

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null) {
                return;
            }
            ECLogger.debug(TAG, "system booted, pid=" + Process.myPid());
            // Starting the service is the whole effect of a boot broadcast. The awaker is never
            // scheduled here, only cancelled when the user has fully exited.
            boolean isRunning = SystemConfigPrefs.ensureServiceRunning(context,
                    "auto");
            if (!isRunning) {
                CCPReceivers.AlarmReceiver.stopAwaker(context);
                return;
            }
        }
    }

    public static class ConnectionReceiver extends BroadcastReceiver {

        public static final String TAG = ECLogger.getTag(CCPReceivers.ConnectionReceiver.class);

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null) {
                return;
            }
            ECLogger.info(TAG, "onReceive threadID: " + Thread.currentThread().getId());
            boolean isRunning = SystemConfigPrefs.ensureServiceRunning(context,
                    "auto");
            if (!isRunning) {
                CCPReceivers.AlarmReceiver.stopAwaker(context);
                return;
            }
            final ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                // Only a CONNECTED active network is forwarded; a null active network or any other
                // state is just logged. Exceptions from the lookup or the core service call are
                // logged and kept from escaping onReceive.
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
}
