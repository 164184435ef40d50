/*
 * Passes debounced clicks to CompleteInfoActivity.onGradeClick(). It matches GradeClickListener,
 * so the label and the other grade view behave alike.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GradeLabelClickListener extends DebouncingOnClickListener {
  final CompleteInfoActivity$$ViewBinder binder;
  final CompleteInfoActivity activity;

  GradeLabelClickListener(CompleteInfoActivity$$ViewBinder binder, CompleteInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View view) {
    activity.onGradeClick();
  }
}
