package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

class EvaluateCommitCallback extends ApiCallback {
    final DiagnosisEvaluateActivity activity;

    EvaluateCommitCallback(DiagnosisEvaluateActivity diagnosisevaluateactivity, Activity activity1) {
        super(activity1);
        activity = diagnosisevaluateactivity;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        activity.mCommitButton.setClickable(true);
        activity.setResult(Activity.RESULT_OK);
        activity.onBackPressed();
    }
}
