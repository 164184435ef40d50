/*
 * Starts the update download when any button of the update dialog is pressed, since which is not
 * checked.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.StudentApi;

class UpdateDialogListener implements DialogInterface.OnClickListener {

    final LaunchActivity activity;
    final JSONObject info;

    UpdateDialogListener(LaunchActivity activity, JSONObject info) {
        this.activity=activity;
        this.info=info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Takes the url inside the zhx-student object of the version info and stores it on
        // LaunchActivity, where DownloadProgressHandler later uses it to install; a missing object
        // makes this line throw.
        activity.apkName = info.getJSONObject("zhx-student").getString("url");

        StudentApi.downloadFile(activity, activity.apkName, LaunchActivity.apkDir, activity);
    }
}
