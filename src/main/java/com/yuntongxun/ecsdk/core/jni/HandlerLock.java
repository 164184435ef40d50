package com.yuntongxun.ecsdk.core.jni;

import android.os.Handler;

import com.yuntongxun.ecsdk.core.log.ECLogger;

/**
 * A wait that the owning handler's thread releases: lock() blocks until HandlerUnlocker, posted to
 * the handler, runs unlock() (or the timeout passes).
 */
final class HandlerLock {
    static final String TAG = ECLogger.getLogTag(HandlerLock.class);
    final Handler handler;
    private boolean locked;

    HandlerLock(Handler handler) {
        this.handler = handler;
    }

    synchronized boolean lock(long timeoutMillis) throws InterruptedException {
        locked = true;
        handler.post(new HandlerUnlocker(this));
        long end = System.currentTimeMillis() + timeoutMillis;
        while (locked) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    synchronized void unlock() {
        locked = false;
        notifyAll();
    }
}
