/*
 * Routes the completion of a desk request back to the listener that started it. The call id finds
 * the pending entry in CallbackRegistry, and the type of its listener picks which DeskManagerImpl
 * result handler gets the status, the stored data and the listener.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECDeskManager;
import com.yuntongxun.ecsdk.core.account.CallbackRegistry;
import com.yuntongxun.ecsdk.core.account.CallbackRegistry.PendingCallback;
import com.yuntongxun.ecsdk.core.ipc.ECCoreCallback.ECCoreCallbackStub;
import com.yuntongxun.ecsdk.core.log.ECLogger;

final class DeskCallbackDispatcher extends ECCoreCallbackStub {
    final DeskManagerImpl manager;

    DeskCallbackDispatcher(DeskManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public final void onRequestComplete(int callId, int status) {
        // An id with no registered entry only logs an error, and no listener is told.
        PendingCallback callback = CallbackRegistry.get(callId);
        if (callback == null) {
            ECLogger.e(DeskManagerImpl.TAG, "notify UI error callback null");
        } else if (callback.listener instanceof ECDeskManager.OnStartConsultationListener) {
            DeskManagerImpl.onStartConsultationResult(this.manager, status, (String) callback.data, (ECDeskManager.OnStartConsultationListener)callback.listener);
        } else if (callback.listener instanceof ECDeskManager.OnFinishConsultationListener) {
            DeskManagerImpl.onFinishConsultationResult(this.manager, status, (String) callback.data, (ECDeskManager.OnFinishConsultationListener)callback.listener);
        } else if (callback.listener instanceof ECDeskManager.OnSendDeskMessageListener) {
            // Send-message results get the whole pending entry rather than a cast data value; a
            // listener of any other type is ignored.
            DeskManagerImpl.onSendDeskMessageResult(this.manager, status, callback);
        }
    }
}
