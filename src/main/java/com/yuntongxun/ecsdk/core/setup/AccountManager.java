package com.yuntongxun.ecsdk.core.setup;

import com.yuntongxun.ecsdk.Build;
import com.yuntongxun.ecsdk.core.ClientConstants;
import com.yuntongxun.ecsdk.core.SettingsBundle;
import com.yuntongxun.ecsdk.core.account.AccountStorageHolder;
import com.yuntongxun.ecsdk.core.jni.NativeInterface;
import com.yuntongxun.ecsdk.core.log.ECLogger;

/**
 * Service side: the account that logs in. connect records it and asks the native layer to connect;
 * the result comes back as native event 1.
 */
public final class AccountManager {
    private static final String TAG = ECLogger.getLogTag(AccountManager.class);
    private static String userId;
    private static String appKey;
    private static String linkId;

    private AccountManager() {
    }

    /** Returns the native "retvalue:N, serialNum:S" answer. */
    public static String connect(YuntxAuthParameters params) {
        userId = params.getUserId();
        appKey = params.getAppKey();
        ServerConfigLoader.prepareServerConfig();
        String[] server = ClientConstants.currentServer.split(":");
        ECLogger.debug(TAG, "connect %s to %s", userId, ClientConstants.currentServer);
        return NativeInterface.connectToCCP(server[0], appKey, params.getAuthToken(),
                server.length > 1 ? Integer.parseInt(server[1]) : 0, Build.VERSION_RELEASE, 1, 0,
                params.getLoginMode(), userId);
    }

    public static int disconnect() {
        userId = appKey = linkId = null;
        return NativeInterface.disConnectToCCP();
    }

    public static String getUserId() {
        return userId;
    }

    public static String getAccount() {
        return getUserId();
    }

    public static String getAccountId() {
        return getUserId();
    }

    public static String getForm() {
        return getUserId();
    }

    public static String getAppKey() {
        return appKey;
    }

    /** The device id goes out as the uid of device reports. */
    public static String getUid() {
        return DeviceIdentifier.getDeviceId();
    }

    public static void setLinkId(String id) {
        linkId = id;
    }

    public static SettingsBundle getSettings() {
        return AccountStorageHolder.getStorage().getSettings();
    }
}
