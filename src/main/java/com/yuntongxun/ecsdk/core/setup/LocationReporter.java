/*
 * Collects device details whenever a location callback arrives and reports them, with account data
 * and truncated coordinates, through NativeInterface.reportDeviceInfo. startLocating posts a
 * LocationTask to the UI thread, which lazily creates the ECLBSManager with this object as its
 * callback and stores it in the shared locationManager field. reportResult and
 * isDeviceInfoUploaded use the device.ini marker from DeviceIdentifier to remember a successful
 * report.
 */
package com.yuntongxun.ecsdk.core.setup;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.yuntongxun.ecsdk.core.ReturnValue;
import com.yuntongxun.ecsdk.core.jni.NativeInterface;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.ecsdk.platformtools.ECLBSManager;

public class LocationReporter implements ECLBSManager.LocationCallback {

    private static final String LOG_TAG = ECLogger.getTag(LocationReporter.class);

    protected Context context;
    /**
     * Package-visible so LocationTask can create and start it; null until the first task runs.
     */
    ECLBSManager locationManager;

    public LocationReporter(Context context) {
        this.context = context;
    }

    public static void reportResult(int ret) {
        // Only 200 creates the marker; any other code is logged and leaves the marker absent, so
        // isDeviceInfoUploaded keeps returning false.
        if (ret != 200) {
            ECLogger.error(LOG_TAG, "report error %d ", ret);
        } else {
            DeviceIdentifier.createDeviceInfo();
        }
    }

    public static boolean isDeviceInfoUploaded() {
        if (DeviceIdentifier.hasDeviceInfo()) {
            ECLogger.warn(LOG_TAG, "device info has upload");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onLocationResult(float la, float lo, int acc, int source, boolean isLBSResult) {
        // Stops the manager only for an LBS result whose latitude and longitude both differ from
        // -1000; the report below is sent on every callback either way.
        if(la != -1000f && lo != -1000f) {
            if(isLBSResult) {
                locationManager.stopLocation();
            }
        }
        String userAgent = "Android;" + Build.VERSION.RELEASE + ";" + Build.BRAND + "-" + Build.MODEL + ";";
        ECLogger.debug("ECSDK.UserAgentUtils", "User_Agent : " + userAgent);
        userAgent = StringUtils.normalize(userAgent);

        String mac = null;
        final WifiManager wifiMIn = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiMIn != null) {
            WifiInfo wii = wifiMIn.getConnectionInfo();
            if (wii != null && wii.getMacAddress() != null) {
                mac = wii.getMacAddress();
            }
        }
        mac = StringUtils.normalize(mac);

        String subscriberId = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The empty default is kept when getSubscriberId returns null or empty.
        if (tm != null && !StringUtils.isNullOrEmpty(tm.getSubscriberId())) {
            subscriberId = tm.getSubscriberId();
        }
        subscriberId = StringUtils.normalize(subscriberId);

        String uid = AccountManager.getUid();
        uid = StringUtils.normalize(uid);
        ECLogger.debug(LOG_TAG, "latitude : " + la + " , longitude : " + lo + " ," + "accuracy: " + acc + " ,source: " + source + " , result: " + isLBSResult);
        // The int casts drop the fraction, so a latitude of 39.91 is sent as 39 and -0.5 as 0.
        ReturnValue ret = ReturnValue.parse(
            NativeInterface.reportDeviceInfo(
                AccountManager.getAppKey(),
                AccountManager.getAccount(),
                userAgent, mac,
                subscriberId,
                uid,
                (int) la,
                (int) lo
            )
        );

        if (!ret.isSuccess()) {
            ECLogger.error(LOG_TAG, "report error %d ", ret.getRetValue());
        }
    }

    public final void startLocating() {
        ECHandlerHelper.postRunnOnUI(new LocationTask(this));
    }
}
