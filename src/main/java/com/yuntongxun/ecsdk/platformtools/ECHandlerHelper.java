/*
 * Runs tasks either on the process's main thread, through one shared handler, or on a worker
 * thread that each instance starts in its constructor. Static posts need no instance. post and
 * getLooper both use the instance's own thread.
 */
package com.yuntongxun.ecsdk.platformtools;

import android.os.HandlerThread;
import android.os.Looper;

import com.yuntongxun.ecsdk.core.util.MainThreadHandler;

/** Posts listener notifications to the UI thread; an instance owns a worker thread. */
public class ECHandlerHelper {

    /**
     * Shared by every instance and the static methods, and created lazily by ui() under the class
     * lock.
     */
    private static MainThreadHandler uiHandler;
    private final HandlerThread thread;
    private final MainThreadHandler workHandler;

    public ECHandlerHelper() {
        thread = new HandlerThread("ECHandlerHelper");
        // The thread must be started before getLooper, because HandlerThread.getLooper returns
        // null for a thread that is not alive and otherwise waits until the looper exists.
        thread.start();
        workHandler = new MainThreadHandler(thread.getLooper());
    }

    /**
     * Synchronized so that callers racing on first use still create a single main-looper handler.
     */
    private static synchronized MainThreadHandler ui() {
        if (uiHandler == null) {
            uiHandler = new MainThreadHandler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    public static void postRunnOnUI(Runnable task) {
        ui().post(task);
    }

    public static void postDelayedRunnOnUI(Runnable task, long delayMillis) {
        ui().postDelayed(task, delayMillis);
    }

    /** Runs the task on this helper's worker thread. */
    public final void post(Runnable task) {
        workHandler.post(task);
    }

    public final Looper getLooper() {
        return thread.getLooper();
    }
}
