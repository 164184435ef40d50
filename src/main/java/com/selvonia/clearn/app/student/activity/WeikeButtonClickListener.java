/*
 * Passes debounced clicks to ConsolidateActivity.onWeikeButtonClick(), so rapid repeated taps on
 * the lesson button trigger the handler once.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeikeButtonClickListener extends DebouncingOnClickListener {
  final ConsolidateActivity$$ViewBinder binder;
  final ConsolidateActivity activity;

  WeikeButtonClickListener(ConsolidateActivity$$ViewBinder binder, ConsolidateActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View view) {
    activity.onWeikeButtonClick();
  }
}
