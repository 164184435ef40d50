/*
 * Declares the desk binder: callback registration plus three requests, each returning a result
 * string. ECCoreServiceStub marks the three request methods final and routes startConsultation to
 * encodeText, finishConsultation to decodeText and sendToDeskMessage to encodeMessage. A service
 * subclass therefore supplies those three methods and implements callback registration itself.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECMessage;

/** Desk (customer service) binder; requests return "retvalue:N, serialNum:S". */
public interface RemoteService extends IInterface {
    void registerCallback(ECCoreCallback callback) throws RemoteException;
    void unregisterCallback(ECCoreCallback callback) throws RemoteException;
    String startConsultation(String account) throws RemoteException;
    String finishConsultation(String account) throws RemoteException;
    String sendToDeskMessage(ECMessage message) throws RemoteException;

    /** Service-side stub; the service implements the encode* names. */
    abstract class ECCoreServiceStub extends Binder implements RemoteService {
        static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.ipc.RemoteService";

        public ECCoreServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Each of these receives the request argument unchanged, and its return value is passed
         * back to the caller as the request's result string.
         */
        public abstract String encodeText(String text);

        public abstract String decodeText(String text);

        public abstract String encodeMessage(ECMessage message);

        @Override
        public final String startConsultation(String account) {
            return encodeText(account);
        }

        @Override
        public final String finishConsultation(String account) {
            return decodeText(account);
        }

        @Override
        public final String sendToDeskMessage(ECMessage message) {
            return encodeMessage(message);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
