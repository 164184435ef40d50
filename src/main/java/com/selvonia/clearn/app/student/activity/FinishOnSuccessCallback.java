/*
 * Closes a CompleteInfoActivity with RESULT_OK once the API call succeeds. On error it does
 * nothing, so the screen stays open.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

class FinishOnSuccessCallback extends ApiCallback {
  final CompleteInfoActivity activity;

  FinishOnSuccessCallback(CompleteInfoActivity activity, Activity mActivity) {
    super(mActivity);
    this.activity = activity;
  }

  public void onError() {
  }

  public void onSuccess(JSONObject object) {
    // The result is set before leaving so the caller receives RESULT_OK.
    activity.setResult(Activity.RESULT_OK);
    activity.onBack();
  }
}
