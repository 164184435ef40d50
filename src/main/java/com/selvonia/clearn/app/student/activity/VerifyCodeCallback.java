/*
 * Handles the reply to a verification-code request. On success it stores the code, restarts the
 * 60-second resend countdown, shows step 2 and re-enables mButton. Without a verifyCode key, the
 * reply is ignored.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

class VerifyCodeCallback extends ApiCallback {
    final ForgetPwdActivity activity;

    VerifyCodeCallback(ForgetPwdActivity forgetpwdactivity, Activity activity1) {
        super(activity1);
        activity = forgetpwdactivity;
    }

    @Override
    public void onError() {
        // mobileVerified is true while the countdown ticks. Calling onFinish by hand restores the
        // resend button, because CountDownTimer.cancel does not call it.
        if (activity.mobileVerified) {
            activity.helper.cancel();
            activity.helper.onFinish();
        }
        activity.mButton.setClickable(true);
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        if (jsonobject.containsKey("verifyCode")) {
            activity.verifyCode = jsonobject.getString("verifyCode");
            if (activity.mobileVerified) {
                activity.helper.cancel();
                activity.helper.onFinish();
            }
            activity.helper = new VerifyCountDownTimer(activity, 60000L, 1000L);
            activity.helper.start();
            activity.showStep2();
            activity.mButton.setClickable(true);
        }
    }
}
