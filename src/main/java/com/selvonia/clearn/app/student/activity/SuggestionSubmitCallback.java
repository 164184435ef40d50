/*
 * Handles the reply to submitting a suggestion. On success the activity's content box is emptied.
 * On error the typed text is left in place for another attempt.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

class SuggestionSubmitCallback extends ApiCallback {
  final SuggestionActivity activity;

  SuggestionSubmitCallback(SuggestionActivity activity, Activity basicActivity) {
    super(basicActivity);
    this.activity = activity;
  }

  @Override
  public void onError() {
  }

  @Override
  public void onSuccess(JSONObject response) {
    this.activity.mContentEditText.setText("");
  }
}
