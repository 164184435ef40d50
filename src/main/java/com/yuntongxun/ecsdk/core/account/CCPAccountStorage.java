package com.yuntongxun.ecsdk.core.account;

import android.content.Context;

import com.yuntongxun.ecsdk.core.ContactStore;
import com.yuntongxun.ecsdk.core.SettingsBundle;
import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.setup.AccountManager;

import java.io.File;

/** Persistent SDK storage: settings, device config and contacts. */
public class CCPAccountStorage {
    private final SettingsBundle settings;
    private final SettingsBundle config;
    private final ContactStore contactStore;

    CCPAccountStorage(Context context) {
        settings = new SettingsBundle(context, "ecsdk_account_settings");
        config = new SettingsBundle(context, "ecsdk_account_config");
        contactStore = new ContactStore(context, "ecsdk_contacts");
    }

    /** The SDK's private directory, or null before the service has a context. */
    public static File getStorageDir() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "ECSDK");
        dir.mkdirs();
        return dir;
    }

    public final SettingsBundle getSettings() {
        return settings;
    }

    public final SettingsBundle getConfig() {
        return config;
    }

    public final ContactStore getContactStore() {
        return contactStore;
    }

    /** The logged-in account, or null when nobody is logged in. */
    public final String getAccount() {
        return AccountManager.getAccount();
    }
}
