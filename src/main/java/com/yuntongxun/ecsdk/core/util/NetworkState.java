/*
 * Maps the active connection reported by ConnectivityManager to the SDK's network codes. The
 * result is 0 when nothing is connected, 1 for Wi-Fi, 2 for Ethernet, and for mobile one
 * generation bit, 0x10, 0x20 or 0x40, chosen from the telephony subtype.
 */
package com.yuntongxun.ecsdk.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Active network state; getNetType returns the codes NativeInterface.setNetworkType takes. */
public final class NetworkState {

    public static final int NONE = 0;
    public static final int WIFI = 1;
    public static final int ETHERNET = 2;
    public static final int MOBILE_2G = 0x10;
    public static final int MOBILE_3G = 0x20;
    public static final int MOBILE_4G = 0x40;

    private NetworkState() {
    }

    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service yields null, which both public methods treat as not
        // connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    public static int getNetType(Context context) {
        NetworkInfo info = active(context);
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Wi-Fi and Ethernet are decided by the type alone. Every other type falls through to the
        // subtype switch below.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return ETHERNET;
            default:
                break;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // NR (5G) is reported with the 4G code, since the class defines no separate 5G value.
            case TelephonyManager.NETWORK_TYPE_NR:
                return MOBILE_4G;
            // Any subtype not listed maps to the 3G code, including NETWORK_TYPE_UNKNOWN (0) and
            // the UMTS and HSPA families.
            default:
                return MOBILE_3G;
        }
    }
}
