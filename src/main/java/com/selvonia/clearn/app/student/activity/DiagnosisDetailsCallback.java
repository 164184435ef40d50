/*
 * Fills the details screen from the server's diagnosis reply. The diagnosis object becomes
 * diagnosisInfo. If it carries an answering user, that user becomes teacherInfo, and its mobile,
 * avatar and real name are copied onto diagnosisInfo before the teacher section is drawn. With no
 * diagnosis key, nothing on the screen changes.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.entity.DiagnosisInfo;
import com.selvonia.clearn.app.student.entity.TeacherInfo;
import com.selvonia.clearn.app.student.net.ApiCallback;

class DiagnosisDetailsCallback extends ApiCallback {
    final DiagnosisDetailsActivity activity;

    DiagnosisDetailsCallback(DiagnosisDetailsActivity diagnosisdetailsactivity, Activity activity1) {
        super(activity1);
        activity = diagnosisdetailsactivity;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        if (jsonobject.containsKey("diagnosis")) {
            JSONObject jsonobject1 = jsonobject.getJSONObject("diagnosis");
            activity.diagnosisInfo = JSON.parseObject(jsonobject1.toString(), DiagnosisInfo.class);
            if (jsonobject1.containsKey("answerUser")) {
                jsonobject = jsonobject1.getJSONObject("answerUser");
                activity.teacherInfo = JSON.parseObject(jsonobject.toString(), TeacherInfo.class);
                activity.diagnosisInfo.setAnswerMobile(activity.teacherInfo.getMobile());
                activity.diagnosisInfo.setAnswerAvatar(activity.teacherInfo.getAvatar());
                activity.diagnosisInfo.setAnswerName(activity.teacherInfo.getRealName());
                activity.fillTeacherInfo();
            }
            // Runs whenever diagnosis is present, with or without answerUser. It runs after the
            // teacher fields have been merged, so the order section sees them.
            activity.fillOrderInfo();
        }
    }
}
