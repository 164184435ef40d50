package com.yuntongxun.ecsdk.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/** Asks for the runtime permissions calls need and checks the install-time ones the SDK cannot run without. */
public final class PermissionRequester {

    private static final String[] REQUIRED = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};

    private PermissionRequester() {
    }

    public static void requestPermissions(Context context) {
        requestPermissions(context, false);
    }

    /** Only an Activity context can show the request; other contexts are left alone. */
    public static void requestPermissions(Context context, boolean withVideo) {
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < 23) {
            return;
        }
        String[] wanted = withVideo
                ? new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.RECORD_AUDIO};
        List<String> missing = missing(context, wanted);
        if (!missing.isEmpty()) {
            ((Activity) context).requestPermissions(missing.toArray(new String[0]), 0);
        }
    }

    /** Throws SecurityException naming the required permissions the app does not hold. */
    public static void checkPermissions(Context context) {
        List<String> missing = missing(context, REQUIRED);
        if (!missing.isEmpty()) {
            throw new SecurityException("missing permissions " + missing);
        }
    }

    private static List<String> missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<String>();
        for (String p : permissions) {
            if (context.checkPermission(p, android.os.Process.myPid(), android.os.Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        return missing;
    }
}
