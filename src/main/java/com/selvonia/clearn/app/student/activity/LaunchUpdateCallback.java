package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

class LaunchUpdateCallback extends ApiCallback{

    final LaunchActivity activity;

    LaunchUpdateCallback(LaunchActivity activity, Activity activity1) {
        super(activity1);

        this.activity=activity;
    }

    @Override
    public void onError() {
        // Without an answer the version can't be compared, so the app goes on to login.
        activity.goToLogin();
    }

    @Override
    public void onSuccess(JSONObject content) {

        activity.checkVersion(content);
    }
}
