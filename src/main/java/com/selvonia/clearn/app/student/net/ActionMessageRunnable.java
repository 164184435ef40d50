/*
 * Runs on the UI thread, queued by ApiCallback.handleResponse, to pass a reply's first action
 * message to ToastUtils.show with the callback's activity.
 */
package com.selvonia.clearn.app.student.net;

class ActionMessageRunnable implements Runnable {
    final ApiCallback callback;
    final String message;

    ActionMessageRunnable(ApiCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.show(callback.activity, message);
    }
}
