package com.yuntongxun.ecsdk.core.setup;

import android.content.Context;

import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.storage.StoragePaths;
import com.yuntongxun.ecsdk.core.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Public server-config entry points: the config given by the app is stored where
 * ServerConfigLoader looks for a downloaded one.
 */
public final class SetupHelper {
    private static final String TAG = ECLogger.getLogTag(SetupHelper.class);

    private SetupHelper() {
    }

    private static File configFile() {
        return new File(StoragePaths.configDir, ServerConfig.getConfigFileName());
    }

    /** config is the (encrypted) server config text. */
    public static boolean initServer(Context context, String config) {
        if (StringUtils.isNullOrEmpty(config)) {
            return false;
        }
        File file = configFile();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(config.getBytes());
            return true;
        } catch (Exception e) {
            ECLogger.logException(TAG, e, "write server config fail");
            return false;
        }
    }

    /** config is the path of a local file holding the server config. */
    public static boolean initServerFromLocal(Context context, String config) {
        if (StringUtils.isNullOrEmpty(config)) {
            return false;
        }
        try (InputStream in = new FileInputStream(config)) {
            return initServer(context, StringUtils.readStream(in));
        } catch (Exception e) {
            ECLogger.logException(TAG, e, "read server config %s fail", config);
            return false;
        }
    }

    public static void resetServer(Context context) {
        File file = configFile();
        if (file.exists() && !file.delete()) {
            ECLogger.e(TAG, "delete server config fail");
        }
    }

    /** Brings the sdk_server_config file up to date before the server is switched. */
    public static void prepare(Context context) {
        ServerConfigLoader.prepareServerConfig();
    }
}
