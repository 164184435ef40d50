/*
 * Receives the camera's autofocus result and, if the focus indicator is on screen, hides it and
 * clears the activity's focusing flag, whatever the focus outcome was.
 */
package com.selvonia.clearn.app.student.activity;

import android.hardware.Camera;
import android.view.View;

class FocusCallback implements Camera.AutoFocusCallback {
    final CameraActivity activity;

    FocusCallback(CameraActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onAutoFocus(boolean flag, Camera camera) {
        com.apkfuns.logutils.b_2.a("success");
        // When the indicator is already hidden, the focusing flag is left as it is.
        if (activity.mFocusImageView.isShown()) {
            activity.mFocusImageView.setVisibility(View.GONE);
            activity.focusing = false;
        }
    }
}
