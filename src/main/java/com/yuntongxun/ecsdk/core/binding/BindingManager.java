package com.yuntongxun.ecsdk.core.binding;

import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.app.AutoAuth;

/** Tracks the client bound to the service. */
public final class BindingManager {
    private static final BindingManager INSTANCE = new BindingManager();

    private BindingManager() {
    }

    public static BindingManager getInstance() {
        return INSTANCE;
    }

    /** The client has gone, so its callback binder is no longer called. */
    public void onUnbind() {
        AutoAuth autoAuth = AppContextHolder.getAutoAuth();
        if (autoAuth != null) {
            autoAuth.unregisterCallback(null);
        }
    }
}
