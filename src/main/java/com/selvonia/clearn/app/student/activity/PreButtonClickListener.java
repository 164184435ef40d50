/*
 * Passes debounced clicks to ConsolidateActivity.onPreButtonClick, handing over the clicked view.
 * Rapid repeated taps count as one step back.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreButtonClickListener extends DebouncingOnClickListener {
  final ConsolidateActivity$$ViewBinder binder;
  final ConsolidateActivity activity;

  PreButtonClickListener(ConsolidateActivity$$ViewBinder binder, ConsolidateActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View view) {
    activity.onPreButtonClick(view);
  }
}
