/*
 * Queued by ApiCallback.handleResponse when a reply reports errors; it calls onError first, then
 * shows the joined error text through ToastUtils.
 */
package com.selvonia.clearn.app.student.net;

class ErrorRunnable implements Runnable {
    final ApiCallback callback;
    final String message;

    ErrorRunnable(ApiCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.onError();
        ToastUtils.show(callback.activity, message);
    }
}
