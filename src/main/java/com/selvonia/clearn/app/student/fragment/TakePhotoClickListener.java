/*
 * Sends a debounced click to TakePhotoFragment.onTakePhotoButtonClick; that handler takes no
 * arguments, so the view is dropped, and rapid repeat taps are ignored.
 */
package com.selvonia.clearn.app.student.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TakePhotoClickListener extends DebouncingOnClickListener {
  final TakePhotoFragment$$ViewBinder binder;

  final TakePhotoFragment fragment;

  TakePhotoClickListener(final TakePhotoFragment$$ViewBinder binder,
      final TakePhotoFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View p0) {
    fragment.onTakePhotoButtonClick();
  }
}
