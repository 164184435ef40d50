/*
 * Forwards a debounced tap on the camera screen's back button to the activity's onBackButtonClick.
 * The tapped view is passed along with the call.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CameraBackClickListener extends DebouncingOnClickListener {
  private final CameraActivity$$ViewBinder binder;
  private final CameraActivity activity;

  CameraBackClickListener(CameraActivity$$ViewBinder cameraActivity$$ViewBinder, CameraActivity cameraActivity) {
    this.binder = cameraActivity$$ViewBinder;
    this.activity = cameraActivity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onBackButtonClick(view);
  }
}
