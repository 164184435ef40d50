/*
 * Binder contract for IM requests from client to service: sending, downloading and deleting
 * messages, voice change, and voice recording. Request methods return a reply string at once;
 * outcomes arrive later at every ChatServiceCallback passed to registerCallback. Stub registers
 * itself under DESCRIPTOR so an in-process caller gets the object directly.
 */
package com.yuntongxun.ecsdk.core.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.Parameters;

/** IM binder; requests return "retvalue:N, serialNum:S", results come through ChatServiceCallback. */
public interface ChatService extends IInterface {
    void registerCallback(ChatServiceCallback callback) throws RemoteException;
    void unregisterCallback(ChatServiceCallback callback) throws RemoteException;
    String sendMessage(ECMessage message) throws RemoteException;
    String downloadMessage(boolean thumbnail, ECMessage message) throws RemoteException;
    String deleteMessage(String msgId) throws RemoteException;
    String changeVoice(Parameters parameters) throws RemoteException;
    /**
     * The reply carries a serial number on success and a return code on failure.
     */
    String startVoiceRecording(String path) throws RemoteException;
    void stopVoiceRecording() throws RemoteException;
    /**
     * Answered synchronously, with no serial or later callback.
     */
    boolean isRecording() throws RemoteException;

    abstract class Stub extends Binder implements ChatService {
        static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.service.ChatService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
