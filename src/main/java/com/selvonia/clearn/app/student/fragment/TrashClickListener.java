/*
 * Passes a debounced tap on the trash control to ImageViewFragment.onTrashButtonClick, so a quick
 * double tap triggers the handler only once.
 */
package com.selvonia.clearn.app.student.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TrashClickListener extends DebouncingOnClickListener {
  final ImageViewFragment$$ViewBinder binder;
  final ImageViewFragment fragment;

  TrashClickListener(ImageViewFragment$$ViewBinder binder, ImageViewFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onTrashButtonClick(view);
  }
}
