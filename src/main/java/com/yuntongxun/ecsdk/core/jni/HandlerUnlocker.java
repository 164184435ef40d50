/*
 * Runnable that logs its own hash code and the owner's handler hash code, then releases the owning
 * HandlerLock by calling unlock.
 */
package com.yuntongxun.ecsdk.core.jni;

import com.yuntongxun.ecsdk.core.log.ECLogger;

final class HandlerUnlocker implements Runnable {
    final HandlerLock owner;

    HandlerUnlocker(HandlerLock owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ECLogger.warn(HandlerLock.TAG, "unlock by fucking handler! [%d,%d]", super.hashCode(), owner.handler.hashCode());
        owner.unlock();
    }
}
