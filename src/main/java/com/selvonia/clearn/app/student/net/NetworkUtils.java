package com.selvonia.clearn.app.student.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers connectivity questions from the active network that ConnectivityManager reports. Every
 * check treats a missing service or a missing network as offline.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the device has no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Mobile data counts as connected but does not count as Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** True on Wi-Fi, or when the "warn off Wi-Fi" setting (app.common.wifi) is off. */
    public static boolean isWifiConnectedIfRequired(Context context) {
        // The default of true means that with no stored setting, Wi-Fi is required: on mobile data
        // this returns false until the user turns the setting off.
        return isWifi(context) || !(Boolean) PrefsHelper.getSetting(context, "app.common.wifi", true);
    }
}
