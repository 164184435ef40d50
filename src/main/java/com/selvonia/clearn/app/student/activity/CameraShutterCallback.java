/*
 * Camera shutter callback that holds the camera activity. Its onShutter is empty, so nothing runs
 * at the moment of capture.
 */
package com.selvonia.clearn.app.student.activity;

import android.hardware.Camera;

class CameraShutterCallback implements Camera.ShutterCallback {
  final CameraActivity activity;

  CameraShutterCallback(CameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onShutter() {
  }
}
