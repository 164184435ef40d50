/*
 * Carries one request id and result code to each remote callback in a CallbackBroadcaster
 * broadcast by calling onRequestComplete with those values. A RemoteException from the callback
 * propagates to the broadcast loop, which skips that callback.
 */
package com.yuntongxun.ecsdk.core;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.ipc.ECCoreCallback;

final class RequestCompletionAction implements CallbackAction {
    final CallbackBroadcaster broadcaster;
    final int requestId;
    final int resultCode;

    RequestCompletionAction(CallbackBroadcaster broadcaster, int requestId, int resultCode) {
        this.broadcaster = broadcaster;
        this.requestId = requestId;
        this.resultCode = resultCode;
    }

    @Override
    public final void perform(ECCoreCallback callback) throws RemoteException {
        callback.onRequestComplete(this.requestId, this.resultCode);
    }
}
