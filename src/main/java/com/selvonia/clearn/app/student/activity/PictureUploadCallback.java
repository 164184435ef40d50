/*
 * Continues an order submission after its pictures have been uploaded. The returned paths are
 * written into the diagnosis's mistakes, and the completed info is then passed to submitOrder. A
 * reply without paths shows a toast and submits nothing.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.entity.DiagnosisInfo;
import com.selvonia.clearn.app.student.net.ApiCallback;
import com.selvonia.clearn.app.student.net.ToastUtils;

class PictureUploadCallback extends ApiCallback {
    final DiagnosisInfo info;
    final DiagnosisAddActivity activity2;

    PictureUploadCallback(DiagnosisAddActivity diagnosisaddactivity, Activity activity, DiagnosisInfo diagnosisinfo) {
        super(activity);
        activity2 = diagnosisaddactivity;
        info = diagnosisinfo;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        if (jsonobject.containsKey("paths")) {
            JSONArray jsonarray = jsonobject.getJSONArray("paths");
            // Paths are matched to mistakes by position, so path i must belong to mistake i in
            // upload order. For example, paths [p0, p1] set the picture paths of mistakes 0 and 1.
            for (int i = 0; i < jsonarray.size(); i++) {
                ((DiagnosisInfo.MistakesEntity) info.getMistakes().get(i)).setPicturePath(jsonarray.getString(i));
            }
            activity2.submitOrder(info);
        } else {
            ToastUtils.showToast(activity2, "\u56FE\u7247\u4E0A\u4F20\u5931\u8D25");
        }
    }
}
