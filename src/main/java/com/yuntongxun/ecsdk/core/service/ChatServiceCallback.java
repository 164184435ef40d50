/*
 * Lets the service push IM results to a client across processes, and each method carries the
 * serial number of the request it answers so the client can match results to its pending calls.
 * Callback is the local Binder base. Its constructor registers the object under DESCRIPTOR, so
 * queryLocalInterface returns it when caller and service share a process, and asBinder hands back
 * the object itself.
 */
package com.yuntongxun.ecsdk.core.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** IM results from the service to the client, each keyed by the request serial number. */
public interface ChatServiceCallback extends IInterface {
    void onRecordingComplete(int serialNum) throws RemoteException;
    void onRecordingAmplitude(int serialNum, double amplitude) throws RemoteException;
    void onSendMessageComplete(int serialNum, int resultCode) throws RemoteException;
    void onProgress(int serialNum, int progress, int total) throws RemoteException;
    void onRecordingTimeOut(int serialNum, long timeout) throws RemoteException;
    void onTransferComplete(int serialNum, boolean finish, int error, int progress) throws RemoteException;
    void onDownloadMessageComplete(int serialNum, int resultCode) throws RemoteException;
    void onDeleteMessageComplete(int serialNum, int resultCode) throws RemoteException;
    void onChangeVoiceComplete(int serialNum, int resultCode) throws RemoteException;

    abstract class Callback extends Binder implements ChatServiceCallback {
        /**
         * Both ends of the Binder identify the interface by this fully qualified name.
         */
        static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.service.ChatServiceCallback";

        public Callback() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
