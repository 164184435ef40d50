/*
 * Click listener for a template item on the buy-card screen. A tap builds an intent for
 * PurchaseActivity carrying the clicked template under Template. It then starts that screen for a
 * result with request code 1.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.Intent;
import android.view.View;

import com.selvonia.clearn.app.student.entity.CardTemplatesInfo;

class BuyCardTemplateItemClickListener implements View.OnClickListener {
  final BuyCardActivity activity;
  final CardTemplatesInfo template;

  BuyCardTemplateItemClickListener(BuyCardActivity buyCardActivity, CardTemplatesInfo cardTemplatesInfo) {
    this.activity = buyCardActivity;
    this.template = cardTemplatesInfo;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(this.activity, PurchaseActivity.class);
    intent.putExtra("Template", this.template);
    this.activity.startActivityForResult(intent, 1);
  }
}
