package com.yuntongxun.ecsdk.core.util;

import android.content.res.Resources;

/** Package name and resources of the host app, set when the service starts. */
public final class AppInfo {

    public static String packageName;
    public static Resources resources;

    private AppInfo() {
    }
}
