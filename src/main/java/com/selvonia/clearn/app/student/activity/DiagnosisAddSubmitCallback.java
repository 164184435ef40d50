/*
 * Ends the add flow after the server accepts a submission: it marks the result as changed, then
 * leaves through onBackPressed.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

class DiagnosisAddSubmitCallback extends ApiCallback {
    final DiagnosisAddActivity activity;

    DiagnosisAddSubmitCallback(DiagnosisAddActivity diagnosisaddactivity, Activity activity1) {
        super(activity1);
        activity = diagnosisaddactivity;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        // Set before onBackPressed so that the back path already sees the updated flag.
        activity.resultChanged = true;
        activity.onBackPressed();
    }
}
