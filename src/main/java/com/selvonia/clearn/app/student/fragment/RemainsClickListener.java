/*
 * Routes a debounced tap on the bound remains view to MeFragment.onRemainsItemClick, which takes
 * no view argument, so the tapped view is not passed on.
 */
package com.selvonia.clearn.app.student.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RemainsClickListener extends DebouncingOnClickListener {
  final MeFragment$$ViewBinder binder;
  final MeFragment fragment;

  RemainsClickListener(MeFragment$$ViewBinder binder, MeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onRemainsItemClick();
  }
}
