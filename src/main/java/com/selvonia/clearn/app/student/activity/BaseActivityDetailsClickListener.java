/*
 * Click handler for the details control on the base activity. Once the debouncing base class lets
 * a tap through, doClick calls the activity's onDetailsClick and ignores the tapped view.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseActivityDetailsClickListener extends DebouncingOnClickListener {
  private final BaseActivity$$ViewBinder binder;
  private final BaseActivity activity;

  BaseActivityDetailsClickListener(BaseActivity$$ViewBinder baseActivity$$ViewBinder, BaseActivity baseActivity) {
    this.binder = baseActivity$$ViewBinder;
    this.activity = baseActivity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onDetailsClick();
  }
}
