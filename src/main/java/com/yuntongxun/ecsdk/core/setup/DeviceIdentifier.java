/*
 * Resolves a device identifier and keeps marker files in an SDK folder under storageRoot.
 * getDeviceId starts from the id saved in account storage and swaps a UUID-shaped one for the
 * system id when that exists. With nothing stored, it uses the system id, then the id kept in
 * config.ini, and generates a random UUID when config.ini is missing or empty. The result is saved
 * back into account storage. hasDeviceInfo and createDeviceInfo test for and create a device.ini
 * marker in the same folder, and deviceTypeOf maps numeric platform codes to ECDeviceType.
 */
package com.yuntongxun.ecsdk.core.setup;

import android.content.Context;
import android.os.Environment;

import com.yuntongxun.ecsdk.ECDeviceType;
import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.account.AccountStorageHolder;
import com.yuntongxun.ecsdk.core.account.CCPAccountStorage;
import com.yuntongxun.ecsdk.core.util.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;
import java.util.regex.Pattern;

public class DeviceIdentifier {

    private static final String LOG_TAG = ECLogger.getTag(DeviceIdentifier.class);

    /**
     * Matches the lowercase 8-4-4-4-12 layout that UUID.randomUUID().toString() produces, although
     * letters past f also pass; an uppercase UUID does not match.
     */
    public static final Pattern DEVICE_ID_PATTERN =
            Pattern.compile("^[0-9a-z]{8}-[0-9a-z]{4}-[0-9a-z]{4}-[0-9a-z]{4}-[0-9a-z]{12}$");

    /**
     * Set only when external storage is missing, so the files-directory fallback is remembered
     * while an existing external directory is looked up again on every call.
     */
    private static File cachedStorageDir = null;

    /**
     * Get device type from code
     * 
     * @param deviceType
     *            device type code.
     */
    public static ECDeviceType deviceTypeOf(int deviceType) {
        ECDeviceType type;
        switch (deviceType) {
        case 1:
            type = ECDeviceType.ANDROID_PHONE;
            break;
        case 2:
            type = ECDeviceType.IPHONE;
            break;
        case 10:
            type = ECDeviceType.IPAD;
            break;
        case 11:
            type = ECDeviceType.ANDROID_PAD;
            break;
        case 20:
            type = ECDeviceType.PC;
            break;
        case 21:
            type = ECDeviceType.WEB;
            break;
        // Unlisted codes, such as 3 or any negative value, give UN_KNOW rather than throwing.
        default:
            type = ECDeviceType.UN_KNOW;
            break;
        }
        return type;
    }

    /**
     * Get storage root directory.
     *
     * @param context
     *            app package context.
     */
    private static File storageRoot(Context context) {
        // Example: with external storage present, its root is returned and nothing is cached. If
        // it is absent once, the app's files directory is cached and returned from then on, even
        // if external storage appears later.
        if (cachedStorageDir == null) {
            File sdcard = Environment.getExternalStorageDirectory();
            if (sdcard.exists()) {
                return sdcard;
            } else {
                cachedStorageDir = context.getFilesDir();
            }
        }
        return cachedStorageDir;
    }

    /**
     * Gets the device id from account storage, from the system or from the
     * config file, and stores it back into account storage.
     */
    public static String getDeviceId() {
        String deviceId = null;
        CCPAccountStorage storage = AccountStorageHolder.getStorage();
        if (storage == null) {
            ECLogger.error(LOG_TAG, "get device from storage error : CCPAccountStorage null");
        } else {
            // Slot 14 of the account config holds the saved id; a null storage leaves deviceId
            // null, so the system lookup below runs.
            deviceId = (String) storage.getConfig().get(14);
        }

        // Empty stored id: try the system id first, then config.ini or a fresh UUID through
        // readOrCreateDeviceId.
        if (StringUtils.isNullOrEmpty(deviceId)) {
            ECLogger.warn(LOG_TAG, "get device id from cache error , device null");
            deviceId = StringUtils.getSystemDeviceId(AppContextHolder.getContext());
            if (StringUtils.isNullOrEmpty(deviceId)) {
                ECLogger.warn(LOG_TAG, "get device id from system error , device deviceId");
                deviceId = readOrCreateDeviceId();
            }
        } else {
            ECLogger.debug(LOG_TAG, "get device id from storage %s ", deviceId);
            // Only ids shaped like a UUID are checked again against the system id; any other
            // non-empty stored id is kept unchanged.
            boolean ret = DEVICE_ID_PATTERN.matcher(deviceId).matches();

            if (ret) {
                String newDeviceId = StringUtils.getSystemDeviceId(AppContextHolder.getContext());
                // With no system id, the stored id is mirrored into config.ini when that file is
                // missing or empty, so a later readOrCreateConfigId returns the same id even if
                // account storage is cleared.
                if (StringUtils.isNullOrEmpty(newDeviceId)) {
                    File config = new File(storageRoot(AppContextHolder.getContext()),
                            "Android/data/com.yuntongxun.sdk/");
                    boolean hasConfig = false;
                    if (config.exists()) {
                        File configFile = new File(config, "config.ini");
                        if (configFile.exists() && configFile.length() > 0) {
                            hasConfig = true;
                        }
                    }

                    if (!hasConfig && !StringUtils.isNullOrEmpty(deviceId)) {
                        try {
                            config = new File(storageRoot(AppContextHolder.getContext()),
                                    "Android/data/com.yuntongxun.sdk/");
                            // The file is opened in append mode, but this point is reached only
                            // when the check above found config.ini absent or empty, so the id
                            // becomes its whole content.
                            if (config.exists() || config.mkdirs()) {
                                BufferedOutputStream fos = new BufferedOutputStream(
                                        new FileOutputStream(new File(config,
                                                "config.ini"), true));
                                try {
                                    fos.write(deviceId.getBytes());
                                    fos.flush();
                                } finally {
                                    fos.close();
                                }
                            }
                        } catch (Exception e) {
                            ECLogger.logException(LOG_TAG, e, "get an Exception ");
                        }
                    }
                } else {
                    ECLogger.debug(LOG_TAG, "retry get device id from system success id %s",
                            newDeviceId);
                    deviceId = newDeviceId;
                }
            }
        }

        // Whatever id was chosen is written back to slot 14, so the next call takes the storage
        // branch. A null result, possible when the SDK folder cannot be created, is neither stored
        // nor replaced.
        if (StringUtils.isNullOrEmpty(deviceId)) {
            ECLogger.error(LOG_TAG, "serialize device to storage error : deviceId null");
        } else {
            CCPAccountStorage storage2 = AccountStorageHolder.getStorage();
            if (storage2 == null) {
                ECLogger.error(LOG_TAG, "serialize device to storage error : CCPAccountStorage null");
            } else {
                storage2.getConfig().set(14,
                        deviceId);
                ECLogger.debug(LOG_TAG, "serialize device to storage id %s ", deviceId);
            }
        }
        return deviceId;
    }

    public static boolean hasDeviceInfo() {
        File config = new File(storageRoot(AppContextHolder.getContext()),
                "Android/data/com.yuntongxun.sdk/");

        // Creates the SDK folder as a side effect, and returns false if the folder cannot be
        // created.
        if (config.exists() || config.mkdirs()) {
            // Device have reported.
            try {
                File file = new File(config, "device.ini");
                return file.exists();
            } catch (Exception e) {
                ECLogger.logException(LOG_TAG, e, "get an Exception ");
            }
        }

        return false;
    }

    public static boolean createDeviceInfo() {
        File config = new File(storageRoot(AppContextHolder.getContext()),
                "Android/data/com.yuntongxun.sdk/");

        if (config.exists() || config.mkdirs()) {
            // Device have reported, storage flag.
            try {
                File file = new File(config, "device.ini");
                // createNewFile returns false when device.ini already exists, so a repeated call
                // gives false even though the marker is present.
                return file.createNewFile();
            } catch (Exception e) {
                ECLogger.logException(LOG_TAG, e, "get an Exception ");
            }
        }

        return false;
    }

    /**
     * Falls back to a random UUID only when readOrCreateConfigId throws. A null from it, when the
     * folder cannot be created, is returned as is.
     */
    private static String readOrCreateDeviceId() {
        String deviceId = null;
        try {
            deviceId = readOrCreateConfigId();
        } catch (Exception e) {
            ECLogger.logException(LOG_TAG, e, "get an Exception ");
            if (deviceId == null) {
                deviceId = generateUuid();
            }
        }
        return deviceId;
    }

    private static String readOrCreateConfigId() {

        File config = new File(storageRoot(AppContextHolder.getContext()),
                "Android/data/com.yuntongxun.sdk/");

        if (config.exists() || config.mkdirs()) {
            try {

                File f = new File(config, "config.ini");
                String readLine = null;
                // A non-empty config.ini wins, keeping the id stable when account storage is
                // cleared.
                if (f.exists()) {
                    readLine = StringUtils.readString(new FileInputStream(f));
                    if (!StringUtils.isNullOrEmpty(readLine)) {
                        ECLogger.debug(LOG_TAG, "found old id from config.ini ");
                        return readLine;
                    }
                }

                // An empty file is deleted before writing, so the append below starts from
                // nothing.
                if (f.exists()) {
                    boolean ret = f.delete();
                    ECLogger.info(LOG_TAG, "del config ret %b", ret);
                }

                readLine = generateUuid();

                BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(new File(
                        config, "config.ini"), true));
                try {
                    fos.write(readLine.getBytes());
                    fos.flush();
                } finally {
                    fos.close();
                }
                return readLine;
            } catch (Exception e) {
                ECLogger.logException(LOG_TAG, e, "get an Exception ");
                return generateUuid();
            }
        }

        return null;
    }

    private static String generateUuid() {
        // Random UUID used as device id
        String deviceId = UUID.randomUUID().toString();
        ECLogger.debug(LOG_TAG, "uuid for device id %s", deviceId);
        return deviceId;
    }
}
