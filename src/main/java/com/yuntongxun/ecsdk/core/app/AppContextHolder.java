/*
 * Static holder shared by the service and client halves of the SDK: contexts, the login binder,
 * the last auth parameters, the registered dispatcher callback, a list of typed listeners and a
 * map of pending service-side requests. Components register with registerListener and others find
 * them by type through getListener. initialize empties the listener list and the request map;
 * clear does the same and also drops the dispatcher and main handler, so isReady turns false until
 * a callback registers again.
 */
package com.yuntongxun.ecsdk.core.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.yuntongxun.ecsdk.core.CallBackListener;
import com.yuntongxun.ecsdk.core.account.CallbackRegistry;
import com.yuntongxun.ecsdk.core.setup.YuntxAuthParameters;
import com.yuntongxun.ecsdk.core.util.MainThreadHandler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide state. The service half (ECClientService and the cores) uses setContext/getContext
 * and the rest; the client half (SdkCoreManager) keeps its own context through set/get.
 */
public final class AppContextHolder {

    /** Receives the IM library versions from the login result (event 1). */
    public interface VersionManager {
        void update(int version, int historyVersion);
    }

    public static boolean alarmInit = false;
    public static boolean killProcessOnExit = false;
    /** Service-side pending requests, keyed by serial number. */
    public static final Map<Integer, CallbackRegistry.PendingCallback> callbacks =
            new ConcurrentHashMap<Integer, CallbackRegistry.PendingCallback>();

    private static Context context;
    private static Context clientContext;
    private static MainThreadHandler mainHandler;
    private static String packageName;
    private static PendingIntent pendingIntent;
    private static AutoAuth autoAuth;
    private static YuntxAuthParameters authParam;
    private static ECCoreDispatcherCallback dispatcher;
    /**
     * Copy-on-write, so getListener iterates a snapshot and a registerListener on another thread
     * cannot disturb the loop.
     */
    private static final List<Object> listeners = new CopyOnWriteArrayList<Object>();

    private AppContextHolder() {
    }

    public static void initialize() {
        listeners.clear();
        callbacks.clear();
    }

    public static void clear() {
        listeners.clear();
        callbacks.clear();
        dispatcher = null;
        mainHandler = null;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static void set(Context ctx) {
        clientContext = ctx;
    }

    public static Context get() {
        return clientContext;
    }

    /** True when the client application is built debuggable. */
    public static boolean isDebugMode() {
        // Read from the client context, so this is false until set has been called.
        return clientContext != null
                && (clientContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void setMainHandler(MainThreadHandler handler) {
        mainHandler = handler;
    }

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static void setPendingIntent(PendingIntent intent) {
        pendingIntent = intent;
    }

    public static PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public static AutoAuth getAutoAuth() {
        return autoAuth;
    }

    public static void setAutoAuth(AutoAuth auth) {
        autoAuth = auth;
    }

    public static YuntxAuthParameters getAuthParam() {
        return authParam;
    }

    /**
     * Package-private: AutoAuth's constructor and login store parameters here, and its logout sets
     * null.
     */
    static void setAuthParam(YuntxAuthParameters params) {
        authParam = params;
    }

    /** The login-event listener for EventCallBackHandler: the AutoAuth binder. */
    public static CallBackListener getCallBack() {
        // AutoAuth implements CallBackListener, so the login binder itself is returned; null
        // before setAutoAuth.
        return autoAuth;
    }

    public static ECCoreDispatcherCallback getDispatcher() {
        return dispatcher;
    }

    static void setDispatcher(ECCoreDispatcherCallback callback) {
        dispatcher = callback;
    }

    public static boolean isReady() {
        // Both are needed: the service context and a dispatcher registered through
        // AutoAuth.registerCallback.
        return context != null && dispatcher != null;
    }

    public static boolean isLoggedIn() {
        return autoAuth != null && autoAuth.isOnline();
    }

    public static VersionManager getVersionManager() {
        VersionManager manager = getListener(VersionManager.class);
        if (manager != null) {
            return manager;
        }
        // A do-nothing manager is returned when none is registered, so callers need no null check.
        return new VersionManager() {
            @Override
            public void update(int version, int historyVersion) {
            }
        };
    }

    public static void registerListener(Object listener) {
        // Duplicates are detected with equals, so the same object is registered once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The first registered listener of the given kind, or null. */
    public static <T> T getListener(Class<T> kind) {
        // Registration order decides which listener is returned when several match the kind.
        for (Object listener : listeners) {
            if (kind.isInstance(listener)) {
                return kind.cast(listener);
            }
        }
        return null;
    }

    public static SharedPreferences getPreferences() {
        // Null before setContext; the file name is the package name followed by
        // "_ecsdk_preferences".
        return context == null ? null
                : context.getSharedPreferences(context.getPackageName() + "_ecsdk_preferences", Context.MODE_PRIVATE);
    }
}
