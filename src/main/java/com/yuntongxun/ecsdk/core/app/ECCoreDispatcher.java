/*
 * Declares the binder interface a client uses to drive the core service: login and logout, status
 * queries, presence and person-info requests, private-cloud settings, callback registration, and
 * access to the chat, group, desk, VoIP and meeting sub-services. Its nested Stub is the base
 * class the service subclasses, and a client turns the binder it receives back into this interface
 * through Stub.asInterface.
 */
package com.yuntongxun.ecsdk.core.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECNotifyOptions;
import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.core.ipc.RemoteService;
import com.yuntongxun.ecsdk.core.ipc.SdkConnectionInfo;
import com.yuntongxun.ecsdk.core.remote.IGroupService;
import com.yuntongxun.ecsdk.core.service.ChatService;
import com.yuntongxun.ecsdk.core.setup.YuntxAuthParameters;

/**
 * Client view of the core service binder (ECClientService.onBind). Request methods return
 * "retvalue:N, serialNum:S".
 */
public interface ECCoreDispatcher extends IInterface {
    boolean login(YuntxAuthParameters params) throws RemoteException;
    void logout(String notifyMode) throws RemoteException;
    boolean isAvailable() throws RemoteException;
    boolean isOnline() throws RemoteException;
    boolean isSupportMedia() throws RemoteException;
    boolean isSupportMeeting() throws RemoteException;
    String getErrorReason() throws RemoteException;
    /**
     * The callback registered here is the channel the service uses to report connection state,
     * person and user-state results and incoming messages; onPersonChanged and onUserStateChanged
     * carry a serial so a result can be matched to its request.
     */
    void registerCallback(ECCoreDispatcherCallback callback) throws RemoteException;
    void unregisterCallback(ECCoreDispatcherCallback callback) throws RemoteException;
    void setNotifyOptions(ECNotifyOptions options) throws RemoteException;
    String setPresence(String type) throws RemoteException;
    String setPersonInfo(PersonInfo info) throws RemoteException;
    String getPersonInfo(String userId) throws RemoteException;
    String getUserState(String userId) throws RemoteException;
    void setPrivateCloud(String companyId, String restAddress) throws RemoteException;
    void setPrivateCloudEnabled(boolean enabled) throws RemoteException;
    SdkConnectionInfo getConnectionInfo() throws RemoteException;
    ChatService getChatService() throws RemoteException;
    IGroupService getGroupService() throws RemoteException;
    RemoteService getDeskService() throws RemoteException;
    IBinder getVoIPService() throws RemoteException;
    IBinder getVoIPSetupService() throws RemoteException;
    IBinder getMeetingService() throws RemoteException;

    /** Service-side stub; the service runs in the caller's process, so the local object is used. */
    abstract class Stub extends Binder implements ECCoreDispatcher {
        static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.app.ECCoreDispatcher";

        public Stub() {
            // attachInterface records this object under DESCRIPTOR so that queryLocalInterface
            // with the same string returns it, and asInterface depends on that pairing.
            attachInterface(this, DESCRIPTOR);
        }

        public static ECCoreDispatcher asInterface(IBinder binder) {
            // A null binder gives null; otherwise the cast relies on queryLocalInterface, which
            // returns an object only for a binder attached in this process under this descriptor.
            return binder == null ? null : (ECCoreDispatcher) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
