/*
 * Routes a debounced tap on the bound card view to MeFragment.onCardItemClick, which takes no
 * arguments, so the tapped view is not passed on.
 */
package com.selvonia.clearn.app.student.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardClickListener extends DebouncingOnClickListener {
  final MeFragment$$ViewBinder binder;
  final MeFragment fragment;

  CardClickListener(MeFragment$$ViewBinder binder, MeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onCardItemClick();
  }
}
