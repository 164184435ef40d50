/*
 * Forwards a debounced tap on the whiteboard screen's back button to the activity's
 * onBackButtonClick. The view is dropped, and a quick double tap is filtered out.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WhiteBoardBackClickListener extends DebouncingOnClickListener {
  private final WhiteBoardActivity$$ViewBinder binder;
  private final WhiteBoardActivity activity;

  WhiteBoardBackClickListener(WhiteBoardActivity$$ViewBinder whiteBoardActivity$$ViewBinder, WhiteBoardActivity whiteBoardActivity) {
    this.binder = whiteBoardActivity$$ViewBinder;
    this.activity = whiteBoardActivity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onBackButtonClick();
  }
}
