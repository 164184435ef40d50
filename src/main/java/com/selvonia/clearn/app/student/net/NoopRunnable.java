/*
 * Runnable whose run does nothing; ApiCallback queues it right after ErrorRunnable.
 */
package com.selvonia.clearn.app.student.net;

class NoopRunnable implements Runnable {
    final ApiCallback callback;

    NoopRunnable(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // noop
    }
}
