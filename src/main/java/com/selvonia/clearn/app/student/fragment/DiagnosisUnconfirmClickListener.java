/*
 * Routes a click to DiagnosisFragment.onUnconfirmClick with the clicked view; as a
 * DebouncingOnClickListener it does its work in doClick, and rapid repeat taps are dropped.
 */
package com.selvonia.clearn.app.student.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiagnosisUnconfirmClickListener extends DebouncingOnClickListener {
  final DiagnosisFragment$$ViewBinder binder;

  final DiagnosisFragment fragment;

  DiagnosisUnconfirmClickListener(final DiagnosisFragment$$ViewBinder binder,
      final DiagnosisFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View p0) {
    fragment.onUnconfirmClick(p0);
  }
}
