/*
 * Handles the reply that lists card templates for the buy-card screen. When templates is present,
 * it parses that array into CardTemplatesInfo objects, stores them on the activity and asks it to
 * redraw the cards.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.entity.CardTemplatesInfo;
import com.selvonia.clearn.app.student.net.ApiCallback;

class BuyCardTemplatesCallback extends ApiCallback {
  final BuyCardActivity activity;

  BuyCardTemplatesCallback(BuyCardActivity buyCardActivity, Activity basicActivity) {
    super(basicActivity);
    this.activity = buyCardActivity;
  }

  @Override
  public void onError() {
  }

  @Override
  public void onSuccess(JSONObject response) {
    // If the key is absent, the previous template list and its display stay as they were.
    if (response.containsKey("templates")) {
      this.activity.cardTemplates = JSON.parseArray(response.getJSONArray("templates").toString(), CardTemplatesInfo.class);
      this.activity.refreshCards();
    }
  }
}
