/*
 * Declares the interface the service calls to push events to the registered client: connection
 * changes and logout, serial-numbered person and user-state results, and incoming IM, desk and
 * notice messages. Stub is the client-side base class that the client subclasses and passes to
 * registerCallback.
 */
package com.yuntongxun.ecsdk.core.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.ECUserState;
import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.core.NoticeEntry;

/**
 * Service-to-client callback registered through ECCoreDispatcher.registerCallback.
 */
public interface ECCoreDispatcherCallback extends IInterface {
    /** state is an ECDevice.ECConnectState ordinal, reason the error code (200 = ok). */
    void onConnectStateChanged(int state, int reason) throws RemoteException;
    void onLogout(int reason) throws RemoteException;
    /**
     * serial identifies the request this result answers, and state is its result code.
     */
    void onPersonChanged(int serial, int state, int version, PersonInfo info) throws RemoteException;
    void onUserStateChanged(int serial, int state, ECUserState userState) throws RemoteException;
    void onStateChanged(int serial, int state) throws RemoteException;
    void onReceiveMessage(ECMessage message) throws RemoteException;
    void onReceiveDeskMessage(ECMessage message) throws RemoteException;
    void onReceiveNotify(NoticeEntry entry) throws RemoteException;

    abstract class Stub extends Binder implements ECCoreDispatcherCallback {
        static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.app.ECCoreDispatcherCallback";

        public Stub() {
            // Registers this object under DESCRIPTOR so that a same-process queryLocalInterface
            // lookup finds it.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
