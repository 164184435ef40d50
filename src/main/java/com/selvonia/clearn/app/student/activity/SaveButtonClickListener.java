/*
 * Passes debounced clicks to CompleteInfoActivity.onSaveButtonClick(). A quick double tap
 * therefore triggers one save, not two submissions.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveButtonClickListener extends DebouncingOnClickListener {
  final CompleteInfoActivity$$ViewBinder binder;
  final CompleteInfoActivity activity;

  SaveButtonClickListener(CompleteInfoActivity$$ViewBinder binder, CompleteInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View view) {
    activity.onSaveButtonClick();
  }
}
