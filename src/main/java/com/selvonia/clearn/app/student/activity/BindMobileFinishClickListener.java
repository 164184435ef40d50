/*
 * Forwards a debounced tap on the bind-mobile finish button to the activity's onFinishButtonClick.
 * The clicked view is not passed along.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindMobileFinishClickListener extends DebouncingOnClickListener {
  private final BindMobileActivity$$ViewBinder binder;
  private final BindMobileActivity activity;

  BindMobileFinishClickListener(BindMobileActivity$$ViewBinder bindMobileActivity$$ViewBinder, BindMobileActivity bindMobileActivity) {
    this.binder = bindMobileActivity$$ViewBinder;
    this.activity = bindMobileActivity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onFinishButtonClick();
  }
}
