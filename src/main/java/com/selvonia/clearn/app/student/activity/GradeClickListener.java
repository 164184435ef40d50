/*
 * Passes debounced clicks to CompleteInfoActivity.onGradeClick(). GradeLabelClickListener does the
 * same, so both views open the same grade choice.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GradeClickListener extends DebouncingOnClickListener {
  final CompleteInfoActivity$$ViewBinder binder;
  final CompleteInfoActivity activity;

  GradeClickListener(CompleteInfoActivity$$ViewBinder binder, CompleteInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View view) {
    activity.onGradeClick();
  }
}
