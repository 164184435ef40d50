/*
 * Queued by ApiCallback.onFailure; it calls onError, then ToastUtils.show with a constant text.
 */
package com.selvonia.clearn.app.student.net;

class FailureRunnable implements Runnable {
    final ApiCallback callback;

    FailureRunnable(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onError();
        ToastUtils.show(callback.activity, "");
    }
}
