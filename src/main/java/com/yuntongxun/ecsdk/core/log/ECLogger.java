/*
 * Static logger over android.util.Log: every public method funnels into print with a fixed
 * priority, and many are aliases for the same priority. print drops a message below the set level
 * unless LogConfig's debug switch is on, formats it with String.format, and appends a stack trace
 * when a Throwable is given. Tags are "ECSDK." plus the simple class name.
 */
package com.yuntongxun.ecsdk.core.log;

import android.util.Log;

/** SDK logger over android.util.Log; messages are String.format patterns. */
public final class ECLogger {

    /**
     * VERBOSE is the lowest priority, so by default nothing is dropped.
     */
    private static int logLevel = Log.VERBOSE;

    private ECLogger() {
    }

    public static String getTag(Class<?> cls) {
        // For example ECLogger.class gives "ECSDK.ECLogger".
        return "ECSDK." + cls.getSimpleName();
    }

    public static String getLogTag(Class<?> cls) {
        return getTag(cls);
    }

    public static String tagOf(Class<?> cls) {
        return getTag(cls);
    }

    /** Messages below this android.util.Log priority are dropped. */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    private static void print(int priority, String tag, Throwable t, String fmt, Object... args) {
        // With the level set to WARN, a DEBUG message is dropped unless debug is on; the debug
        // switch overrides the level entirely.
        if (priority < logLevel && !LogConfig.isDebugEnabled()) {
            return;
        }
        // A Throwable as the last format argument also counts as the exception, so e("T", "fail
        // %s", ex) prints ex's toString in the text and its stack trace after it.
        if (t == null && args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            t = (Throwable) args[args.length - 1];
        }
        String msg = fmt;
        if (fmt != null && args != null && args.length > 0) {
            try {
                msg = String.format(fmt, args);
            } catch (RuntimeException e) {
                msg = fmt;
            }
        }
        if (t != null) {
            msg = msg + '\n' + Log.getStackTraceString(t);
        }
        // String.valueOf turns a null pattern logged without a throwable into the text "null".
        Log.println(priority, tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String fmt, Object... args) { print(Log.VERBOSE, tag, null, fmt, args); }
    public static void logVerbose(String tag, String fmt, Object... args) { print(Log.VERBOSE, tag, null, fmt, args); }
    public static void d(String tag, String fmt, Object... args) { print(Log.DEBUG, tag, null, fmt, args); }
    public static void debug(String tag, String fmt, Object... args) { print(Log.DEBUG, tag, null, fmt, args); }
    public static void logDebug(String tag, String fmt, Object... args) { print(Log.DEBUG, tag, null, fmt, args); }
    public static void info(String tag, String fmt, Object... args) { print(Log.INFO, tag, null, fmt, args); }
    public static void logInfo(String tag, String fmt, Object... args) { print(Log.INFO, tag, null, fmt, args); }
    public static void log(String tag, String fmt, Object... args) { print(Log.INFO, tag, null, fmt, args); }
    public static void logMessage(String tag, String fmt, Object... args) { print(Log.INFO, tag, null, fmt, args); }
    public static void w(String tag, String fmt, Object... args) { print(Log.WARN, tag, null, fmt, args); }
    public static void warn(String tag, String fmt, Object... args) { print(Log.WARN, tag, null, fmt, args); }
    public static void warn(String tag, Throwable t, String fmt, Object... args) { print(Log.WARN, tag, t, fmt, args); }
    public static void e(String tag, String fmt, Object... args) { print(Log.ERROR, tag, null, fmt, args); }
    public static void e(String tag, Throwable t, String fmt, Object... args) { print(Log.ERROR, tag, t, fmt, args); }
    public static void error(String tag, String fmt, Object... args) { print(Log.ERROR, tag, null, fmt, args); }
    public static void error(String tag, Throwable t, String fmt, Object... args) { print(Log.ERROR, tag, t, fmt, args); }
    public static void logError(String tag, String fmt, Object... args) { print(Log.ERROR, tag, null, fmt, args); }
    public static void logException(String tag, Throwable t, String fmt, Object... args) { print(Log.ERROR, tag, t, fmt, args); }
    public static void printErrStackTrace(String tag, Throwable t, String fmt, Object... args) { print(Log.ERROR, tag, t, fmt, args); }
}
