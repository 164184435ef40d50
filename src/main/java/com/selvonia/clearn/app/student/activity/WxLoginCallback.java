/*
 * Receives the Wx login API response and, when it contains an openid, starts a server login with
 * that id, passing the whole response to WxUserInfoCallback with action messages off; without an
 * openid, nothing happens.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;
import com.selvonia.clearn.app.student.net.StudentApi;

class WxLoginCallback extends ApiCallback {

    final LoginActivity activity;

    WxLoginCallback(LoginActivity activity, Activity activity1) {
        super(activity1);

        this.activity=activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(JSONObject content) {

        // check openid
        if (content.containsKey("openid")) {

            StudentApi.loginByOpenId(activity, content.getString("openid"), new WxUserInfoCallback(this, activity, content).setShowActionMessages(false));
        }
    }
}
