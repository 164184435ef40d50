/*
 * Queued by ApiCallback.handleResponse to deliver a successful reply's data object, or the whole
 * reply, to onSuccess on the UI thread.
 */
package com.selvonia.clearn.app.student.net;

import com.alibaba.fastjson.JSONObject;

class DataRunnable implements Runnable {
    final ApiCallback callback;
    final JSONObject data;

    DataRunnable(ApiCallback callback, JSONObject data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        callback.onSuccess(data);
    }
}
