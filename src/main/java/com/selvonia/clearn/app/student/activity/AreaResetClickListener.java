/*
 * Passes clicks on the attached view to AreaActivity.resetArea(). ButterKnife's debouncing turns a
 * burst of rapid clicks into a single reset.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AreaResetClickListener extends DebouncingOnClickListener {
  final AreaActivity$$ViewBinder binder;
  final AreaActivity activity;

  AreaResetClickListener(AreaActivity$$ViewBinder binder, AreaActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View view) {
    activity.resetArea();
  }
}
