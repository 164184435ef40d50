/*
 * Chooses and drives an Android camera for video capture. createCapture looks up the requested
 * device by unique name in the supplied list and wraps its camera index and rotation in a
 * CameraCapture. CameraCapture opens the camera on start and picks the supported preview size
 * closest in area to the requested one. It then applies the rotation and any preview surface, and
 * it releases the camera on stop. Every CameraCapture method is synchronized on the instance, so
 * start, stop and surface changes never interleave.
 */
package com.yuntongxun.ecsdk.core.capture;

import android.hardware.Camera;
import android.view.SurfaceView;

import com.yuntongxun.ecsdk.core.ipc.SdkConnectionInfo;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.voip.AndroidVideoCaptureDevice;

import java.util.List;

/** Opens the camera the media engine names, previewing on the surface the app supplied. */
public class CaptureDeviceManager {
    private static final String TAG = ECLogger.getTag(CaptureDeviceManager.class);

    /** Null when no device in the list has the given name. */
    public CaptureInterface createCapture(int rotation, long nativeWindow, String deviceName,
            List<AndroidVideoCaptureDevice> devices, SdkConnectionInfo connectionInfo) {
        if (devices != null) {
            for (AndroidVideoCaptureDevice device : devices) {
                // Matching is exact and case-sensitive; the first device with the name wins, and
                // entries with a null name are skipped.
                if (device.deviceUniqueName != null && device.deviceUniqueName.equals(deviceName)) {
                    return new CameraCapture(device.index, rotation);
                }
            }
        }
        ECLogger.e(TAG, "capture device %s not found", deviceName);
        return null;
    }

    private static final class CameraCapture implements CaptureInterface {
        private final int index;
        private int rotation;
        private Camera camera;
        private SurfaceView surface;

        CameraCapture(int index, int rotation) {
            this.index = index;
            this.rotation = rotation;
        }

        @Override
        public synchronized int getStatus() {
            // Status follows whether a camera is held, so it returns to 0 after stop or after a
            // failed start.
            return camera == null ? 0 : 1;
        }

        @Override
        public synchronized void setParam(int value) {
            // Stored even when no camera is open, so the next start applies it.
            rotation = value;
            if (camera != null) {
                camera.setDisplayOrientation(rotation);
            }
        }

        @Override
        public synchronized int start(int width, int height, int frame) {
            // Releases any camera held from an earlier start before the index is opened again.
            stop();
            try {
                camera = Camera.open(index);
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size best = null;
                // Keeps the size whose pixel count is nearest to width*height. For a 640x480
                // request (307200 pixels), with only 320x240 (76800) and 1280x720 (921600)
                // supported, 320x240 wins, being 230400 away against 614400. On a tie the earlier
                // size stays.
                for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                    if (best == null || Math.abs(size.width * size.height - width * height)
                            < Math.abs(best.width * best.height - width * height)) {
                        best = size;
                    }
                }
                if (best != null) {
                    parameters.setPreviewSize(best.width, best.height);
                }
                camera.setParameters(parameters);
                camera.setDisplayOrientation(rotation);
                // Without a surface the preview starts with no display attached; setPreviewSurface
                // can attach one later.
                if (surface != null) {
                    camera.setPreviewDisplay(surface.getHolder());
                }
                camera.startPreview();
                return 0;
            } catch (Exception e) {
                ECLogger.logException(TAG, e, "start capture fail");
                // Any failure while opening or configuring releases the camera, so a failed start
                // leaves the status at 0.
                stop();
                return -1;
            }
        }

        @Override
        public synchronized void stop() {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }

        @Override
        public synchronized void setPreviewSurface(SurfaceView surface) {
            // The surface is kept even when no camera is open, so that start attaches it; a
            // failure to attach it here is only logged.
            this.surface = surface;
            if (camera != null && surface != null) {
                try {
                    camera.setPreviewDisplay(surface.getHolder());
                } catch (Exception e) {
                    ECLogger.logException(TAG, e, "set preview surface fail");
                }
            }
        }
    }
}
