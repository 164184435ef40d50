/*
 * Loads the user's current study card from a server reply into the add activity, then redraws the
 * card view.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.entity.StudyCardInfo;
import com.selvonia.clearn.app.student.net.ApiCallback;

class CurrentCardCallback extends ApiCallback {
    final DiagnosisAddActivity activity;

    CurrentCardCallback(DiagnosisAddActivity diagnosisaddactivity, Activity activity1) {
        super(activity1);
        activity = diagnosisaddactivity;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        if (jsonobject.containsKey("currentCard")) {
            // The nested object is serialized back to a JSON string and parsed as StudyCardInfo.
            // Without a currentCard key, studyCard and the view keep their old state.
            String s = jsonobject.getJSONObject("currentCard").toString();
            activity.studyCard = JSON.parseObject(s, StudyCardInfo.class);
            activity.refreshCardView();
        }
    }
}
