/*
 * Reads data from the app's own package: its version name and the channel set in the manifest's
 * meta-data. Each method returns a fallback value instead of throwing.
 */
package com.selvonia.clearn.app.student.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppContextUtil {

    private AppContextUtil() {
    }

    public static String getVersionName(Context context) {
        try {
            // Flags 0 fetch only the basic package info, which is enough for versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // This fallback branch returns an empty string, not null.
            return "";
        }
    }

    /** The channel named by the manifest's meta-data "UMENG_CHANNEL", or null. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all.
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
