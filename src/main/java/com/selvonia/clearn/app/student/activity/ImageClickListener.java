/*
 * Passes debounced clicks to ConsolidateActivity.onImageViewClick(), so a rapid double tap on the
 * image triggers the handler once.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageClickListener extends DebouncingOnClickListener {
  final ConsolidateActivity$$ViewBinder binder;
  final ConsolidateActivity activity;

  ImageClickListener(ConsolidateActivity$$ViewBinder binder, ConsolidateActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View view) {
    activity.onImageViewClick();
  }
}
