/*
 * Forwards a debounced tap on the verify-code screen's next button to the activity's
 * onNextButtonClick. The tapped view is not passed along.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyCodeNextClickListener extends DebouncingOnClickListener {
  private final VerifyCodeActivity$$ViewBinder binder;
  private final VerifyCodeActivity activity;

  VerifyCodeNextClickListener(VerifyCodeActivity$$ViewBinder verifyCodeActivity$$ViewBinder, VerifyCodeActivity verifyCodeActivity) {
    this.binder = verifyCodeActivity$$ViewBinder;
    this.activity = verifyCodeActivity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onNextButtonClick();
  }
}
