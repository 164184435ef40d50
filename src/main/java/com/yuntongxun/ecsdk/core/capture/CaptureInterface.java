package com.yuntongxun.ecsdk.core.capture;

import android.view.SurfaceView;

/** One opened camera that the media engine starts and stops. */
public interface CaptureInterface {
    /** 1 while capturing, else 0. */
    int getStatus();

    /** Sets the display rotation in degrees. */
    void setParam(int value);

    /** 0 on success, -1 when the camera could not be started. */
    int start(int width, int height, int frame);

    void stop();

    void setPreviewSurface(SurfaceView surface);
}
