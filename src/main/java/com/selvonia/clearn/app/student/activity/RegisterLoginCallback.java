/*
 * Completes sign-in after registration. From a response carrying "accessToken", the user ID and
 * token are saved as settings, together with the phone number held on the activity. The token and
 * ID then go to the HTTP and API helpers before the complete-info step opens.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;
import com.selvonia.clearn.app.student.net.OkHttpUtils;
import com.selvonia.clearn.app.student.net.PrefsHelper;
import com.selvonia.clearn.app.student.net.StudentApi;

class RegisterLoginCallback extends ApiCallback {
    private final RegisterActivity activity;

    RegisterLoginCallback(RegisterActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(JSONObject jObject) {
        // Only the token's presence is checked; userId is read without a check of its own.
        if (!jObject.containsKey("accessToken")) return;
        String userId = jObject.getString("userId");
        String accessToken = jObject.getString("accessToken");
        PrefsHelper.putSetting(activity, "app.auth.userid", userId);
        PrefsHelper.putSetting(activity, "app.auth.token", accessToken);
        PrefsHelper.putSetting(activity, "app.auth.mobile", activity.phoneNumber);
        OkHttpUtils.setAccessToken(accessToken);
        StudentApi.setAccessToken(accessToken);
        StudentApi.setUserId(userId);

        activity.openCompleteInfo();
    }
}
