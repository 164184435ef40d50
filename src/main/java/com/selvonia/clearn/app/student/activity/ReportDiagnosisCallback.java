/*
 * Takes the "diagnosisReport" object from a report response, stores it on ReportActivity as
 * report, and then calls loadKnowledgeDots. A response without that key does nothing.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

class ReportDiagnosisCallback extends ApiCallback {
    private final ReportActivity activity;

    ReportDiagnosisCallback(ReportActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(JSONObject jObject) {
        if (!jObject.containsKey("diagnosisReport")) return;

        // Assigned before loadKnowledgeDots runs, so the activity already holds the new report
        // when that call starts.
        activity.report = jObject.getJSONObject("diagnosisReport");

        activity.loadKnowledgeDots();
    }
}
