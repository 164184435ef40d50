/*
 * Binder interface through which the service's media engine drives the client's camera: open a
 * named device with a rotation, a native window handle and a camera list, start capture at a given
 * width, height and frame value, query status, and stop. Stub registers itself under DESCRIPTOR.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.voip.AndroidVideoCaptureDevice;

import java.util.List;

/** Camera control the service's media engine asks of the client. */
public interface VideoCaptureListener extends IInterface {
    int getCaptureStatus() throws RemoteException;
    void setCaptureParam(int value) throws RemoteException;
    int startCapture(int width, int height, int frame) throws RemoteException;
    boolean openCapture(int cameraRotation, long nativeWindow, String deviceName,
            List<AndroidVideoCaptureDevice> cameraList) throws RemoteException;
    void stopCapture() throws RemoteException;

    abstract class Stub extends Binder implements VideoCaptureListener {
        /**
         * Both ends must use this exact string; attachInterface stores this object under it so an
         * in-process caller gets it directly.
         */
        static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.ipc.VideoCaptureListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
