/*
 * Handles the reply to checking a verification code. On success it opens RegisterActivity for a
 * result with request code 1. It passes the checked code and the noPassword flag from the
 * launching intent, which defaults to false when absent.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

class VerifyCodeRegisterCallback extends ApiCallback {
  final VerifyCodeActivity activity;
  final String verifyCode;

  VerifyCodeRegisterCallback(VerifyCodeActivity activity, Activity basicActivity, String code) {
    super(basicActivity);
    this.activity = activity;
    this.verifyCode = code;
  }

  @Override
  public void onError() {
  }

  @Override
  public void onSuccess(JSONObject response) {
    Intent intent = new Intent(this.activity, RegisterActivity.class);
    intent.putExtra("code", this.verifyCode);
    intent.putExtra("noPassword", this.activity.getIntent().getBooleanExtra("noPassword", false));
    this.activity.startActivityForResult(intent, 1);
  }
}
