package com.yuntongxun.ecsdk.core.util;

/** Keep-alive bump timing; the service registers how the bump alarm is cancelled or prepared. */
public final class BumpTimer {

    /** The bump interval matches the five-minute keep-awake alarm. */
    private static final long INTERVAL = 300000L;
    private static ServiceCallback serviceCallback;

    private BumpTimer() {
    }

    public static long nextInterval() {
        return INTERVAL;
    }

    public static void setServiceCallback(ServiceCallback callback) {
        serviceCallback = callback;
    }

    public interface ServiceCallback {
        void cancel();

        void prepare();
    }
}
