/*
 * Forwards a debounced tap on the camera screen's gallery control to the activity's
 * onGralleryClick. The tapped view is passed along unchanged.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CameraGalleryClickListener extends DebouncingOnClickListener {
  private final CameraActivity$$ViewBinder binder;
  private final CameraActivity activity;

  CameraGalleryClickListener(CameraActivity$$ViewBinder cameraActivity$$ViewBinder, CameraActivity cameraActivity) {
    this.binder = cameraActivity$$ViewBinder;
    this.activity = cameraActivity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onGralleryClick(view);
  }
}
