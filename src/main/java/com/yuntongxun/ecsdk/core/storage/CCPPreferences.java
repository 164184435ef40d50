/*
 * A lazily created, process-wide SettingsBundle stored under the name ecsdk_preferences. getValue
 * and setValue give int-keyed reads and writes through it.
 */
package com.yuntongxun.ecsdk.core.storage;

import com.yuntongxun.ecsdk.core.SettingsBundle;
import com.yuntongxun.ecsdk.core.app.AppContextHolder;

/** SDK-wide int-keyed preferences (server config fingerprint, private cloud, server mode). */
public final class CCPPreferences extends SettingsBundle {
    private static CCPPreferences instance;

    private CCPPreferences() {
        super(AppContextHolder.getContext(), "ecsdk_preferences");
    }

    /**
     * synchronized so that concurrent first calls build only one instance. The context is read
     * from AppContextHolder on the first call only.
     */
    public static synchronized CCPPreferences getInstance() {
        if (instance == null) {
            instance = new CCPPreferences();
        }
        return instance;
    }

    public final Object getValue(int key) {
        return get(key);
    }

    public final void setValue(int key, String value) {
        put(key, value);
    }
}
