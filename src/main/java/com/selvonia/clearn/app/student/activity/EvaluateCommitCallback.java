/*
 * Handles the reply to submitting an evaluation. Either outcome makes the commit button clickable
 * again. Success also records a digest of the sent evaluation, sets RESULT_OK and leaves the
 * screen.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;
import com.selvonia.clearn.app.student.net.CryptoUtils;

class EvaluateCommitCallback extends ApiCallback {
    final DiagnosisEvaluateActivity activity;

    EvaluateCommitCallback(DiagnosisEvaluateActivity diagnosisevaluateactivity, Activity activity1) {
        super(activity1);
        activity = diagnosisevaluateactivity;
    }

    @Override
    public void onError() {
        // Re-enabled so the user can try the commit again after a failure.
        activity.mCommitButton.setClickable(true);
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        // Only stored content counts as sent, so a failed submission can be sent again unchanged.
        activity.contentHash = CryptoUtils.digest(activity.evaluateInfo.toString());
        activity.mCommitButton.setClickable(true);
        activity.setResult(Activity.RESULT_OK);
        activity.onBackPressed();
    }
}
