/*
 * Click handler for one button on the base activity. The debouncing base class drops rapid repeat
 * taps, and doClick then calls the activity's onButtonClick without passing the view.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseActivityButtonClickListener extends DebouncingOnClickListener {
  private final BaseActivity$$ViewBinder binder;
  private final BaseActivity activity;

  BaseActivityButtonClickListener(BaseActivity$$ViewBinder baseActivity$$ViewBinder, BaseActivity baseActivity) {
    this.binder = baseActivity$$ViewBinder;
    this.activity = baseActivity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onButtonClick();
  }
}
