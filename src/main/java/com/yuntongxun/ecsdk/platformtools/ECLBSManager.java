/*
 * Gives a location to whoever asked, through LocationCallback. A position stored with the static
 * setLocation is answered at once and marked as not coming from the location service. Otherwise
 * the system network provider is asked, and each fix it delivers on the main looper reaches the
 * callback marked as a service result. The stored values are static and guarded by the class lock,
 * so they are shared by every instance. The listener stays registered until stopLocation removes
 * it.
 */
package com.yuntongxun.ecsdk.platformtools;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.yuntongxun.ecsdk.core.log.ECLogger;

/**
 * Location source for the device report. A position set through setLocation is used as is;
 * otherwise the system's network/GPS location is asked for. -1000 marks an unknown value.
 */
public class ECLBSManager {

    private static final String TAG = ECLogger.getTag(ECLBSManager.class);
    /**
     * The -1000 sentinel. Accuracy stores it as the int -1000.
     */
    private static final float UNKNOWN = -1000f;
    /** source given with a fix from the system location service */
    private static final int SOURCE_SYSTEM = 0;

    private static float latitude = UNKNOWN;
    private static float longitude = UNKNOWN;
    private static int accuracy = (int) UNKNOWN;
    /**
     * Defaults to 0, the same value as SOURCE_SYSTEM.
     */
    private static int source;

    private final LocationManager locationManager;
    private final LocationCallback callback;
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Latitude and longitude are narrowed from double to float, and accuracy is truncated
            // toward zero: 12.7 m becomes 12. The final true marks the answer as a
            // location-service fix.
            callback.onLocationResult((float) location.getLatitude(), (float) location.getLongitude(),
                    (int) location.getAccuracy(), SOURCE_SYSTEM, true);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public interface LocationCallback {
        void onLocationResult(float la, float lo, int acc, int source, boolean isLBSResult);
    }

    public ECLBSManager(Context context, LocationCallback callback) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.callback = callback;
    }

    /**
     * The four values are written under the class lock that startLocation reads them under, so a
     * reader never sees half of an update.
     */
    public static synchronized void setLocation(float la, float lo, int acc, int src) {
        latitude = la;
        longitude = lo;
        accuracy = acc;
        source = src;
    }

    /** Answers at once with a set position, else asks the system for one fix. */
    public void startLocation() {
        float la;
        float lo;
        int acc;
        int src;
        // Copies all four values under the lock, so the rest of the method works on one consistent
        // snapshot.
        synchronized (ECLBSManager.class) {
            la = latitude;
            lo = longitude;
            acc = accuracy;
            src = source;
        }
        // Both coordinates must differ from -1000. A stored latitude with an unknown longitude
        // falls through to the system request. Comparing against the same float constant is exact.
        if (la != UNKNOWN && lo != UNKNOWN) {
            callback.onLocationResult(la, lo, acc, src, false);
            return;
        }
        try {
            // Only the network provider is asked, with zero minimum time and distance. If it is
            // disabled or the service is missing, the code falls through to the unknown answer.
            if (locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, listener,
                        Looper.getMainLooper());
                return;
            }
        } catch (Exception e) {
            // A failed request, for example a SecurityException when location permission is
            // missing, is only logged, and the caller still gets the unknown answer below.
            ECLogger.warn(TAG, e, "request location fail");
        }
        // Reached whenever no request was registered. Latitude, longitude and accuracy are all
        // -1000, and the source is the stored one.
        callback.onLocationResult(UNKNOWN, UNKNOWN, (int) UNKNOWN, src, false);
    }

    public void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
