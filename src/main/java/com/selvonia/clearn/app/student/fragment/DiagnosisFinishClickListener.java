/*
 * Sends a debounced tap on the bound finish control to DiagnosisFragment.onFinishClick, passing
 * the tapped view, so repeat taps arriving before the first is handled are dropped.
 */
package com.selvonia.clearn.app.student.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiagnosisFinishClickListener extends DebouncingOnClickListener {
  final DiagnosisFragment$$ViewBinder binder;
  final DiagnosisFragment fragment;

  DiagnosisFinishClickListener(DiagnosisFragment$$ViewBinder binder, DiagnosisFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onFinishClick(view);
  }
}
