package com.yuntongxun.ecsdk.core.storage;

import android.os.Environment;

import java.io.File;

/** Where the SDK keeps files shared across installs (server config downloads). */
public final class StoragePaths {
    public static File configDir = new File(Environment.getExternalStorageDirectory(),
            "Android/data/com.yuntongxun.sdk/config");

    private StoragePaths() {
    }
}
