/*
 * Sends a request-completion result to every remote callback registered on the live service
 * instance. onRequestComplete wraps the call id and status in an action, and the synchronized
 * broadcast loop applies that action to each callback between beginBroadcast and finishBroadcast.
 */
package com.yuntongxun.ecsdk.core;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.ipc.ECCoreCallback;
import com.yuntongxun.ecsdk.core.ipc.ECCoreCallback.ECCoreCallbackStub;
import com.yuntongxun.ecsdk.core.log.ECLogger;

final class CallbackBroadcaster extends ECCoreCallbackStub {
    private synchronized void broadcastToCallbacks(CallbackAction action) {
        // Reads the static service instance; before construction or after release it is null, and
        // nothing is sent.
        RemoteCallbackList list = DeskManagerService.instance == null?null:DeskManagerService.instance.callbackList;
        if(list != null) {
            int count = list.beginBroadcast();

            try {
                for(int index = 0; index < count; ++index) {
                    try {
                        ECCoreCallback callback = (ECCoreCallback)list.getBroadcastItem(index);
                        action.perform(callback);
                    } catch (RemoteException e) {
                        // A dead or failing remote callback is skipped so the remaining callbacks
                        // still get the result.
                        ;
                    } catch (RuntimeException e) {
                        ECLogger.e(DeskManagerService.tag, "Caught RuntimeException in broadcast", e);
                    }
                }
            } finally {
                // finishBroadcast must pair with beginBroadcast even when an action throws, or the
                // list cannot start another broadcast.
                list.finishBroadcast();
            }

        }
    }

    @Override
    public final void onRequestComplete(final int callId, final int status) {
        this.broadcastToCallbacks(new RequestCompletionAction(this, callId, status));
    }
}
