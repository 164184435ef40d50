package com.yuntongxun.ecsdk.core.log;

/** Debug switch ("enableDebug://" text message): when on, ECLogger prints every level. */
public final class LogConfig {

    private static volatile boolean debugEnabled;

    private LogConfig() {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
