// Stand-in for the LogUtils logging library (not served by any registry): the calls the app makes,
// under the names it makes them, written to android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {

    public static boolean configAllowLog = true;

    private LogUtils() {
    }

    /** Debug line. */
    public static void a(Object message) {
        if (configAllowLog) Log.d("LogUtils", String.valueOf(message));
    }

    /** Error line. */
    public static void b(Object message) {
        if (configAllowLog) Log.e("LogUtils", String.valueOf(message));
    }
}
