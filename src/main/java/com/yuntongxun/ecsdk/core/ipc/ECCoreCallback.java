/*
 * Declares the one-method binder callback the desk service uses to report that a request has
 * finished. ECCoreCallbackStub is the base class a client subclasses and registers through
 * RemoteService.registerCallback.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Desk-service callback: a request with the given call id has completed with status. */
public interface ECCoreCallback extends IInterface {
    void onRequestComplete(int callId, int status) throws RemoteException;

    abstract class ECCoreCallbackStub extends Binder implements ECCoreCallback {
        static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.ipc.ECCoreCallback";

        public ECCoreCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
