/*
 * Loads an existing review into the evaluate screen. The userReview object is parsed into
 * evaluateInfo, the form is filled through fillEvaluate, and the commit button is given a
 * different label.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.entity.EvaluateInfo;
import com.selvonia.clearn.app.student.net.ApiCallback;

class EvaluateLoadCallback extends ApiCallback {
    final DiagnosisEvaluateActivity activity;

    EvaluateLoadCallback(DiagnosisEvaluateActivity diagnosisevaluateactivity, Activity activity1) {
        super(activity1);
        activity = diagnosisevaluateactivity;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        // With no userReview key, evaluateInfo and the button label keep their previous values, so
        // the screen stays in its fresh-entry state.
        if (jsonobject.containsKey("userReview")) {
            jsonobject = jsonobject.getJSONObject("userReview");
            activity.evaluateInfo = (EvaluateInfo) JSONObject.parseObject(jsonobject.toString(), EvaluateInfo.class);
            activity.fillEvaluate();
            activity.mCommitButton.setText("\u4FEE\u6539\u8BC4\u4EF7");
        }
    }
}
