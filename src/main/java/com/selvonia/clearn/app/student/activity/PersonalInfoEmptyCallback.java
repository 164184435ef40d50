/*
 * Callback for a PersonalInfoActivity request whose success and error handlers both do nothing, so
 * any server reply leaves the activity's fields and views unchanged.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

class PersonalInfoEmptyCallback extends ApiCallback {
    private final PersonalInfoActivity activity;

    PersonalInfoEmptyCallback(PersonalInfoActivity activity, Activity context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(JSONObject jObject) {

    }
}
