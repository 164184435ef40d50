/*
 * Holds process-wide defaults: the current server address used to build HTTP URLs, intent action
 * names prefixed with the application package name, and a default nickname.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.setup.ServerConfig;

/**
 * 内核使用的常量默认值
 *
 */
public final class ClientConstants {
    
    public static String [] serverAddresses = new String [] { "203.0.113.1:8090", "203.0.113.2:8090"};
    
    /**
     * Mutable; getServerUrl reads it on every call, so reassigning it redirects later URLs.
     */
    public static String currentServer = ServerConfig.getServerAddresses(ServerConfig.ServerType.DEFAULT)[0];
    
    /**
     * Computed once when the class is first initialized, using whatever package name
     * AppContextHolder returns at that moment.
     */
    public static final String ACTION_VOIP_CALL = AppContextHolder
            .getPackageName() + ".action.VOIP_CALL";
    
    public static final String ACTION_MESSAGE = AppContextHolder
            .getPackageName() + ".action.MESSAGE";

    public static final String ACTION_NOTIFICATION_CLICK = AppContextHolder
            .getPackageName() + ".action.NOTIFICATION_CLICK";

    public static final String ACTION_PERSON_VERSION = AppContextHolder
            .getPackageName() + ".action.PERSON_VERSION";

    public static String defaultNickName = "CCP_NULL";
    
    public static String getServerUrl() {
        return "http://" + currentServer;
    }
    
}
