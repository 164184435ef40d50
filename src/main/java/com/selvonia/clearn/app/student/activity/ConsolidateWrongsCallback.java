/*
 * Handles the server reply that supplies the wrong-answer questions for the consolidate screen. It
 * starts from the first question, or leaves the screen through onBack when no questions come back.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;
import com.selvonia.clearn.app.student.net.ToastUtils;

class ConsolidateWrongsCallback extends ApiCallback {
    final ConsolidateActivity activity;

    ConsolidateWrongsCallback(ConsolidateActivity activity1, Activity activity) {
        super(activity);
        this.activity = activity1;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        if (jsonobject.containsKey("questionWrongs") && !jsonobject.getJSONArray("questionWrongs").isEmpty()) {
            activity.questions = jsonobject.getJSONArray("questionWrongs");
            // Reset before showCurrentQuestion so that it reads the first entry of the new list
            // rather than an index left over from an earlier one.
            activity.currentIndex = 0;
            activity.showCurrentQuestion();
        } else {
            ToastUtils.showToast(activity, "\u83B7\u53D6\u9519\u9898\u4FE1\u606F\u51FA\u9519\u6216\u8005\u9519\u9898\u4E0D\u5B58\u5728");
            activity.onBack();
        }
        activity.setControlsEnabled(true);
    }
}
