/*
 * Forwards a debounced tap on a whiteboard control to the activity's onclick without the view.
 * Debouncing stops a fast repeat tap from calling it twice.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WhiteBoardClickListener extends DebouncingOnClickListener {
  private final WhiteBoardActivity$$ViewBinder binder;
  private final WhiteBoardActivity activity;

  WhiteBoardClickListener(WhiteBoardActivity$$ViewBinder whiteBoardActivity$$ViewBinder, WhiteBoardActivity whiteBoardActivity) {
    this.binder = whiteBoardActivity$$ViewBinder;
    this.activity = whiteBoardActivity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onclick();
  }
}
