/*
 * Arms one AlarmManager wakeup that delivers a package-scoped broadcast to a receiver registered
 * on the application context; the receiver cancels the spent PendingIntent and calls the listener
 * kept from the last start. The two static fields are shared across calls and changed only inside
 * the synchronized start and release, so one receiver and one listener exist at a time. isActive
 * reports whether the PendingIntent still exists, and release cancels it, unregisters the receiver
 * and drops the listener.
 */
package com.yuntongxun.ecsdk.booter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

import com.yuntongxun.ecsdk.core.log.ECLogger;

/**
 * One-shot wakeup alarm for the native keep-alive: start arms it after the given number of
 * seconds, and when it fires the listener gets onAlarm(1304).
 */
public final class Alarm {

    private static final String TAG = ECLogger.getTag(Alarm.class);
    private static final String ACTION = "com.yuntongxun.ecsdk.booter.ALARM";
    private static final long ALARM_ID = 1304L;

    private static AlarmListener listener;
    private static BroadcastReceiver receiver;

    private Alarm() {
    }

    public interface AlarmListener {
        boolean onAlarm(long id);
    }

    /**
     * Every call builds the same Intent and request code, so all calls refer to one PendingIntent:
     * FLAG_NO_CREATE returns it only if it exists, FLAG_UPDATE_CURRENT creates or reuses it.
     * FLAG_IMMUTABLE exists from API 23, so it is added only there.
     */
    private static PendingIntent intent(Context context, int flags) {
        Intent i = new Intent(ACTION).setPackage(context.getPackageName());
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, (int) ALARM_ID, i, flags);
    }

    public static synchronized boolean start(int seconds, AlarmListener l, Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Zero or negative seconds are rejected before anything changes, leaving the previous
        // listener and any pending alarm as they were.
        if (am == null || seconds <= 0) {
            ECLogger.error(TAG, "start alarm fail, seconds %d", seconds);
            return false;
        }
        listener = l;
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent i) {
                    // Cancelling the fired PendingIntent makes isActive return false once the
                    // alarm has gone off.
                    PendingIntent fired = intent(ctx, PendingIntent.FLAG_NO_CREATE);
                    if (fired != null) {
                        fired.cancel();
                    }
                    AlarmListener current = listener;
                    if (current != null) {
                        current.onAlarm(ALARM_ID);
                    }
                }
            };
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (Build.VERSION.SDK_INT >= 33) {
                app.registerReceiver(receiver, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(receiver, new IntentFilter(ACTION));
            }
        }
        // The millisecond math is done in long, so 30 seconds gives elapsedRealtime plus 30000;
        // because the PendingIntent matches, a new start replaces an alarm still pending instead
        // of adding a second one.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + seconds * 1000L,
                intent(context, PendingIntent.FLAG_UPDATE_CURRENT));
        return true;
    }

    /** True while an armed alarm is pending. */
    public static boolean isActive(Context context) {
        return intent(context, PendingIntent.FLAG_NO_CREATE) != null;
    }

    public static synchronized void release(Context context) {
        PendingIntent pi = intent(context, PendingIntent.FLAG_NO_CREATE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (pi != null) {
            if (am != null) {
                am.cancel(pi);
            }
            pi.cancel();
        }
        if (receiver != null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            app.unregisterReceiver(receiver);
            receiver = null;
        }
        listener = null;
    }
}
