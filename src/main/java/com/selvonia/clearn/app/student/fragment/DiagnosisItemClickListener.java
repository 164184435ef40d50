/*
 * Relays a list item click to DiagnosisFragment.onItemClick with only the position. Unlike the
 * click listeners beside it, this is a plain AdapterView listener with no debouncing.
 */
package com.selvonia.clearn.app.student.fragment;

import android.view.View;
import android.widget.AdapterView;

class DiagnosisItemClickListener implements AdapterView.OnItemClickListener {
  final DiagnosisFragment$$ViewBinder binder;

  final DiagnosisFragment fragment;

  DiagnosisItemClickListener(final DiagnosisFragment$$ViewBinder binder,
      final DiagnosisFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void onItemClick(AdapterView<?> p0, View p1, int position, long p3) {
    fragment.onItemClick(position);
  }
}
