/*
 * After a successful request, the diagnosis list is reloaded from the server. On failure nothing
 * happens, so the list keeps its current contents and no message is shown.
 */
package com.selvonia.clearn.app.student.fragment;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

class DiagnosisRefreshCallback extends ApiCallback {
    final DiagnosisFragment fragment;

    DiagnosisRefreshCallback(DiagnosisFragment fragment, Activity context) {
        super(context);

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        fragment.reloadList();
    }

    @Override
    public void onError() {
    }
}
