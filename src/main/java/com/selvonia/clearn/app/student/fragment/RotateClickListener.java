/*
 * Forwards a debounced tap on the rotate control to ImageViewFragment.onRotateButtonClick, so
 * repeat taps arriving before the first is handled are dropped rather than applied twice.
 */
package com.selvonia.clearn.app.student.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RotateClickListener extends DebouncingOnClickListener {
  final ImageViewFragment$$ViewBinder binder;
  final ImageViewFragment fragment;

  RotateClickListener(ImageViewFragment$$ViewBinder binder, ImageViewFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onRotateButtonClick(view);
  }
}
