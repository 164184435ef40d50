/*
 * Sends a debounced tap on the bound sign control to MeFragment.onSignClick, passing the tapped
 * view, so repeat taps arriving before the first is handled are dropped.
 */
package com.selvonia.clearn.app.student.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignClickListener extends DebouncingOnClickListener {
  final MeFragment$$ViewBinder binder;
  final MeFragment fragment;

  SignClickListener(MeFragment$$ViewBinder binder, MeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onSignClick(view);
  }
}
