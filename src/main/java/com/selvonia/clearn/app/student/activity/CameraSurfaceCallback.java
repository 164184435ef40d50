/*
 * Ties the camera to the preview surface. The activity opens the camera once the surface exists
 * and releases it when the surface goes away.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.SurfaceHolder;

import com.apkfuns.logutils.b_2;

class CameraSurfaceCallback implements SurfaceHolder.Callback {
  final CameraActivity activity;

  CameraSurfaceCallback(CameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    // A size change is only passed to b_2.a; the camera is not reconfigured here.
    b_2.a("surfaceChanged" + width + ":" + height);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    this.activity.openCamera();
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    this.activity.releaseCamera();
  }
}
