package com.yuntongxun.ecsdk.core.setup;

import android.content.Context;

/**
 * Re-reads the settings the core keeps in the service preferences.
 */
public final class PreferencesCore {
    private PreferencesCore() {
    }

    public static void refresh(Context context) {
        if (context != null) {
            NotifySettings.initFromPreferences();
        }
    }
}
