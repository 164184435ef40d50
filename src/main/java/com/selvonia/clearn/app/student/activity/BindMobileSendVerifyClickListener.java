/*
 * Forwards a debounced tap on the bind-mobile send-verification button to the activity's
 * onSendVierifyButtonClick. Unlike the finish button, this handler passes the clicked view through
 * to the activity.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindMobileSendVerifyClickListener extends DebouncingOnClickListener {
  private final BindMobileActivity$$ViewBinder binder;
  private final BindMobileActivity activity;

  BindMobileSendVerifyClickListener(BindMobileActivity$$ViewBinder bindMobileActivity$$ViewBinder, BindMobileActivity bindMobileActivity) {
    this.binder = bindMobileActivity$$ViewBinder;
    this.activity = bindMobileActivity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onSendVierifyButtonClick(view);
  }
}
