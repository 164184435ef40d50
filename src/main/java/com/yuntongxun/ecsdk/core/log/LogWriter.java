package com.yuntongxun.ecsdk.core.log;

/** ECLogger writes straight to android.util.Log; flush pushes out the buffered standard streams. */
public final class LogWriter {

    private LogWriter() {
    }

    public static void flush() {
        System.out.flush();
        System.err.flush();
    }
}
