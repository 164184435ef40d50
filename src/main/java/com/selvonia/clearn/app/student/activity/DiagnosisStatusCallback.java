/*
 * After the server accepts a status change, updates the details screen locally instead of
 * reloading it. The action button is hidden, the state and the status text both move to entry 5,
 * and RESULT_OK is set for the caller.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;
import com.selvonia.clearn.app.student.net.ResponseMessages;

class DiagnosisStatusCallback extends ApiCallback {
    final DiagnosisDetailsActivity activity;

    DiagnosisStatusCallback(DiagnosisDetailsActivity diagnosisdetailsactivity, Activity activity1) {
        super(activity1);
        activity = diagnosisdetailsactivity;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        activity.hideButton();
        activity.diagnosisInfo.setState(5);
        activity.mStatusTextView.setText(ResponseMessages.MESSAGES[5]);
        activity.setResult(Activity.RESULT_OK);
    }
}
