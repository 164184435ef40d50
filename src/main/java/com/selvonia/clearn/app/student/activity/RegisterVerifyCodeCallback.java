/*
 * Handles the reply to a verification-code request. On success, the returned code is kept on the
 * activity, and a new 60-second countdown ticking every second locks the send button. On error
 * while a countdown is running, the timer is stopped and reset at once.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

class RegisterVerifyCodeCallback extends ApiCallback {
    private final RegisterActivity activity;

    RegisterVerifyCodeCallback(RegisterActivity activity, Activity context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onError() {
        if (activity.captchaSent) {
            // onFinish is called by hand because CountDownTimer.cancel does not trigger it, and
            // onFinish is what re-enables the button and clears captchaSent.
            activity.presenter.cancel();
            activity.presenter.onFinish();
        }
    }

    @Override
    public void onSuccess(JSONObject jObject) {
        if (!jObject.containsKey("verifyCode")) return;
        activity.captchaCode = jObject.getString("verifyCode");
        activity.presenter = new RegisterVerifyCountDownTimer(activity, 60 * 1000, 1000);
        activity.presenter.start();
    }
}
