/*
 * Service-side endpoint for desk requests: remote clients register callbacks, text and message
 * calls pass through to CustomerServiceManager, and service events arrive at onServiceEvent. An
 * event of type 1 goes to a static CallbackBroadcaster, which reaches the callbacks through the
 * static instance field set by the constructor. release kills the callback list, releases the
 * bridge and clears that field, after which broadcasts send nothing.
 */
package com.yuntongxun.ecsdk.core;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.ipc.ECCoreCallback;
import com.yuntongxun.ecsdk.core.ipc.RemoteService.ECCoreServiceStub;
import com.yuntongxun.ecsdk.core.log.ECLogger;

public class DeskManagerService extends ECCoreServiceStub implements CustomerServiceListener {
    /**
     * Set by the constructor; the broadcaster reads callbackList through it, so only the most
     * recently built service gets broadcasts.
     */
    protected static DeskManagerService instance;
    protected CustomerServiceManager bridge;
    private static final ECCoreCallback listenerStub = new CallbackBroadcaster();
    static final String tag = ECLogger.getTag(DeskManagerService.class);
    final RemoteCallbackList<ECCoreCallback> callbackList = new RemoteCallbackList();

    public DeskManagerService() {
        instance = this;
        // This service is passed as the CustomerServiceListener, the interface whose
        // onServiceEvent it implements.
        this.bridge = CustomerServiceManager.create(AppContextHolder.getContext(), this);
    }

    @Override
    public final void registerCallback(ECCoreCallback callback) {
        this.callbackList.register(callback);
    }

    @Override
    public final void unregisterCallback(ECCoreCallback callback) {
        this.callbackList.unregister(callback);
    }

    @Override
    public final String encodeText(String text) {
        return CustomerServiceManager.startConsultation(text);
    }

    @Override
    public final String decodeText(String text) {
        return CustomerServiceManager.finishConsultation(text);
    }

    @Override
    public final String encodeMessage(ECMessage message) {
        return CustomerServiceManager.sendMessage(message);
    }

    @Override
    public final boolean onServiceEvent(int type, int status, int callId) {
        switch(type) {
            case 1:
                // forward the result to every registered remote callback
                try {
                    listenerStub.onRequestComplete(callId, status);
                } catch (RemoteException e) {
                    ECLogger.e(tag, e, "get RemoteException onCustomerServiceCallback");
                }
            // Type 1 falls through here after broadcasting, so every event type returns false.
            default:
                return false;
        }
    }

    public final void release() {
        if(this.callbackList != null) {
            this.callbackList.kill();
        }

        if(this.bridge != null) {
            this.bridge.release();
        }

        instance = null;
    }
}
