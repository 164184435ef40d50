package com.yuntongxun.ecsdk.core.setup;

import com.yuntongxun.ecsdk.core.ClientConstants;

/**
 * Names of the server config files and the built-in server addresses (host:port).
 */
public final class ServerConfig {

    public enum ServerType {
        DEFAULT, CONNECTOR, LVS, FILE_SERVER
    }

    private ServerConfig() {
    }

    /** Every kind of server falls back to the built-in ClientConstants.serverAddresses. */
    public static String[] getServerAddresses(ServerType type) {
        return ClientConstants.serverAddresses;
    }

    /** Encrypted config set through ECDevice.initServer, kept in StoragePaths.configDir. */
    public static String getConfigFileName() {
        return "server_config.dat";
    }

    /** Raw resource of the app with its own server config XML. */
    public static String getRawResourceName() {
        return "sdk_server_config";
    }
}
