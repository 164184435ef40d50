package com.yuntongxun.ecsdk.core.account;

import android.content.Context;

import com.yuntongxun.ecsdk.core.app.AppContextHolder;

/** Holds the storage once the service context is known. */
public final class AccountStorageHolder {
    private static CCPAccountStorage storage;

    private AccountStorageHolder() {
    }

    public static synchronized void init() {
        Context context = AppContextHolder.getContext();
        if (storage == null && context != null) {
            storage = new CCPAccountStorage(context);
        }
    }

    /** Null while no context is known. */
    public static CCPAccountStorage getStorage() {
        init();
        return storage;
    }
}
