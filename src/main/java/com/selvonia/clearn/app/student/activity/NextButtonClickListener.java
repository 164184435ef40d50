/*
 * Passes debounced clicks to ConsolidateActivity.onNextButtonClick, handing over the clicked view.
 * Rapid repeated taps count as one step forward.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextButtonClickListener extends DebouncingOnClickListener {
  final ConsolidateActivity$$ViewBinder binder;
  final ConsolidateActivity activity;

  NextButtonClickListener(ConsolidateActivity$$ViewBinder binder, ConsolidateActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View view) {
    activity.onNextButtonClick(view);
  }
}
