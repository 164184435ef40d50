/*
 * Callback whose success and error handlers are both empty, so a request made with it has its
 * response ignored; the stored LoginActivity is never read.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

class SilentCallback extends ApiCallback {

    final LoginActivity activity;

    SilentCallback(LoginActivity activity, Activity activity1) {
        super(activity1);

        this.activity=activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(JSONObject content) {

    }
}
