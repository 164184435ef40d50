/*
 * Undoes ShowProgressRunnable on the UI thread for ApiCallback.hideLoading. It sets the bar to
 * GONE and dismisses the stored dialog only while that dialog is showing, so a second run changes
 * nothing.
 */
package com.selvonia.clearn.app.student.net;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final ApiCallback callback;

    HideProgressRunnable(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.progressBar != null) {
            callback.progressBar.setVisibility(View.GONE);
        }
        if (callback.progressDialog != null && callback.progressDialog.isShowing()) {
            callback.progressDialog.dismiss();
        }
    }
}
