/*
 * Runs on the UI thread from LocationReporter.startLocating: it creates the reporter's
 * ECLBSManager on the first run, reuses it on later runs, then starts locating.
 */
package com.yuntongxun.ecsdk.core.setup;

import com.yuntongxun.ecsdk.platformtools.ECLBSManager;

final class LocationTask implements Runnable {
    final LocationReporter reporter;

    LocationTask(LocationReporter sdkLocationReporter) {
        this.reporter = sdkLocationReporter;
    }

    public final void run() {
        if(reporter.locationManager == null) {
            reporter.locationManager = new ECLBSManager(reporter.context, this.reporter);
        }

        reporter.locationManager.startLocation();
    }
}
