/*
 * Handles the reply to the bind-mobile request. On success it stores the activity's mobile number
 * under the app.auth.mobile setting, sets RESULT_OK for the caller and finishes the screen.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;
import com.selvonia.clearn.app.student.net.PrefsHelper;

class BindMobileBindCallback extends ApiCallback {
  final BindMobileActivity activity;

  BindMobileBindCallback(BindMobileActivity bindMobileActivity, Activity basicActivity) {
    super(basicActivity);
    this.activity = bindMobileActivity;
  }

  @Override
  public void onError() {
  }

  @Override
  public void onSuccess(JSONObject response) {
    PrefsHelper.putSetting(this.activity, "app.auth.mobile", this.activity.mobile);
    this.activity.setResult(Activity.RESULT_OK);
    this.activity.finish();
  }
}
