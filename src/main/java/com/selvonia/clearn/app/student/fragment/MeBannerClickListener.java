/*
 * Passes a debounced banner tap, with its view, to MeFragment.onItemClick, the same handler that
 * several other Me listeners share.
 */
package com.selvonia.clearn.app.student.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeBannerClickListener extends DebouncingOnClickListener {
  final MeFragment$$ViewBinder binder;
  final MeFragment fragment;

  MeBannerClickListener(MeFragment$$ViewBinder binder, MeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onItemClick(view);
  }
}
