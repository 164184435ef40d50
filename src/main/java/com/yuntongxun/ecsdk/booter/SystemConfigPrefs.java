/*
 * Static helpers over the preferences file system_config_prefs, which holds the login account, a
 * process id and the fully-exit flag that gates the SDK's receivers. Every accessor opens the file
 * with the mode from getPrefsMode and writes with commit, so each write is stored before the call
 * returns. ensureServiceRunning reads the flag and starts ECClientService unless the flag is set.
 */
package com.yuntongxun.ecsdk.booter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.yuntongxun.ecsdk.ECClientService;
import com.yuntongxun.ecsdk.core.log.ECLogger;

public class SystemConfigPrefs {

    private static final String TAG = ECLogger.getTag(SystemConfigPrefs.class);

    public static int getPrefsMode() {
        // Above API level 11 the file is opened in multi-process mode so other processes reload
        // it. Lower levels use private mode.
        return (Build.VERSION.SDK_INT > 11 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    public static String getLoginAccount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("system_config_prefs", getPrefsMode());
        return sp.getString("login_account", null);
    }

    public static void setProcessId(Context context, int processId) {
        SharedPreferences shared = context.getSharedPreferences("system_config_prefs", getPrefsMode());
        shared.edit().putInt("process_id", processId).commit();
    }

    public static void setFullyExit(Context context, boolean fullyExit) {
        SharedPreferences shared = context.getSharedPreferences("system_config_prefs", getPrefsMode());
        shared.edit().putBoolean("settings_fully_exit", fullyExit).commit();
        // Setting the flag also overwrites the stored login account, replacing the previous one.
        // Clearing the flag leaves the account unchanged.
        if (fullyExit)
            setLoginAccount(context, "");
    }

    public static boolean ensureServiceRunning(Context context, String type) {
        boolean isRunning = true;
        SharedPreferences shared = context.getSharedPreferences("system_config_prefs", getPrefsMode());
        // A missing flag counts as exited, so the service is not started until
        // setFullyExit(context, false) has run. The return value reports only this decision, not
        // whether startService succeeded.
        boolean fullyExit = shared.getBoolean("settings_fully_exit", true);
        if (fullyExit) {
            ECLogger.debug(TAG, "fully exited, no need to start service");
            isRunning = false;
        } else {
            ECLogger.debug(TAG, "ensure service running, type=" + type);
            Intent intent = new Intent(context, ECClientService.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(intent);
        }
        return isRunning;
    }

    public static int getProcessId(Context context) {
        SharedPreferences shared = context.getSharedPreferences("system_config_prefs", getPrefsMode());
        // Returns 0 when no process id has been stored.
        return shared.getInt("process_id", 0);
    }

    public static void setLoginAccount(Context context, String loginAccount) {
        SharedPreferences shared = context.getSharedPreferences("system_config_prefs", getPrefsMode());
        shared.edit().putString("login_account", loginAccount).commit();
    }

}
