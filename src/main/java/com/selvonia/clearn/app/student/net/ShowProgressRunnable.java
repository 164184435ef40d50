/*
 * Runs on the UI thread for ApiCallback's show step. It makes the progress bar visible if one was
 * set. If a message was set, it builds and shows a new ProgressDialog and stores it in the
 * callback, where HideProgressRunnable and setCancelable find it.
 */
package com.selvonia.clearn.app.student.net;

import android.app.ProgressDialog;
import android.view.View;

class ShowProgressRunnable implements Runnable {
    final ApiCallback callback;

    ShowProgressRunnable(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.progressBar != null) {
            callback.progressBar.setVisibility(View.VISIBLE);
        }
        if (callback.message != null) {
            callback.progressDialog = new ProgressDialog(callback.activity);
            callback.progressDialog.setMessage(callback.message);
            callback.progressDialog.show();
            callback.progressDialog.setCancelable(false);
        }
    }
}
