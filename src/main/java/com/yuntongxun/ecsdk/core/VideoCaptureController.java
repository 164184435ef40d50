/*
 * Connects camera capture to the SDK connection. The constructor registers a VideoCaptureCallback
 * with the connection; that callback creates and drives the capture interface held here, and
 * applyCaptureSurface gives it the SurfaceView saved by setSurface when capture starts. The fields
 * are package-private so the callback can read and replace them.
 */
package com.yuntongxun.ecsdk.core;

import android.os.RemoteException;
import android.view.SurfaceView;

import com.yuntongxun.ecsdk.core.capture.CaptureDeviceManager;
import com.yuntongxun.ecsdk.core.capture.CaptureInterface;
import com.yuntongxun.ecsdk.core.ipc.SdkConnectionInfo;
import com.yuntongxun.ecsdk.core.ipc.VideoCaptureListener;
import com.yuntongxun.ecsdk.core.log.ECLogger;

public class VideoCaptureController {
    private static final String TAG = ECLogger.getTag(VideoCaptureController.class);

    SdkConnectionInfo service;

    CaptureInterface captureInterface;

    CaptureDeviceManager deviceHolder;

    public VideoCaptureController(SdkConnectionInfo connectionInfo) {
        this.service = connectionInfo;
        try {
            // stub is a field initializer, so it exists when this runs even though it is declared
            // below; on a RemoteException the error is logged and no listener is registered.
            this.service.setVideoCaptureListener(stub);
        } catch (RemoteException e) {
            ECLogger.error(TAG, e, "get RemoteException");
        }
        ECLogger.debug(TAG, "VideoCaptureController init");
    }


    private SurfaceView captureSurface;

    protected final VideoCaptureListener stub = new VideoCaptureCallback(this);

    public final void applyCaptureSurface() {
        if (captureInterface == null) {
            ECLogger.error(TAG, "setCaptureSurface fail , Capture interface null.");
            return;
        }
        // captureSurface is passed on as is, null if setSurface was never called.
        captureInterface.setPreviewSurface(captureSurface);
    }

    public final void setSurface(SurfaceView surface) {
        this.captureSurface = surface;
    }


}
