package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Connection-side binder through which the client lends its camera to the service's media engine. */
public interface SdkConnectionInfo extends IInterface {
    void setVideoCaptureListener(VideoCaptureListener listener) throws RemoteException;

    abstract class Stub extends Binder implements SdkConnectionInfo {
        static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.ipc.SdkConnectionInfo";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
