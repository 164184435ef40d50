/*
 * Drives the update download UI. Each message carries a percentage in what, which is shown in a
 * horizontal progress dialog on LaunchActivity. At 100 the dialog is closed and the downloaded
 * package is installed.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.selvonia.clearn.app.student.net.FileUtils;

class DownloadProgressHandler extends Handler {

    final LaunchActivity activity;

    public DownloadProgressHandler(LaunchActivity activity) {

        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        // Only exactly 100 counts as finished; e.g. what=40 moves the bar to 40 of 100.
        int progress = msg.what;

        if (progress==100) {

            // The dialog is still null if the very first message already reports 100.
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }

            // apkName is the URL stored by UpdateDialogListener, passed through
            // FileUtils.getFileName before install.
            activity.installApk(FileUtils.getFileName(activity.apkName));

        } else {

            // Created lazily on the first progress message and kept on the activity, so later
            // messages only update it.
            if (activity.progressDialog==null) {

                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setMessage("正在下载更新包，请稍后...");
                activity.progressDialog.setProgress(progress);
                activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                activity.progressDialog.setMax(100);
                activity.progressDialog.show();

            } else {

                activity.progressDialog.setProgress(progress);
            }
        }
    }
}
