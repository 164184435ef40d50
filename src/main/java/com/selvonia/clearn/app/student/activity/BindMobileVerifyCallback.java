/*
 * Handles the reply to a verification-code request on the bind-mobile screen. A success that
 * carries verifyCode stores the code and starts a fresh countdown; an error after codeSent ends
 * the running countdown.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

class BindMobileVerifyCallback extends ApiCallback {
  final BindMobileActivity activity;

  BindMobileVerifyCallback(BindMobileActivity bindMobileActivity, Activity basicActivity) {
    super(basicActivity);
    this.activity = bindMobileActivity;
  }

  @Override
  public void onError() {
    if (this.activity.codeSent) {
      this.activity.captchaCallback.cancel();
      this.activity.captchaCallback.onFinish();
    }
  }

  @Override
  public void onSuccess(JSONObject response) {
    if (response.containsKey("verifyCode")) {
      this.activity.verifyCode = response.getString("verifyCode");
      // 60000 ms overall in 1000 ms steps, which gives 60 one-second ticks.
      this.activity.captchaCallback = new BindMobileVerifyCountDownTimer(this.activity, 60000L, 1000L);
      this.activity.captchaCallback.start();
    }
  }
}
