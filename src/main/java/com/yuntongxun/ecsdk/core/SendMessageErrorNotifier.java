/*
 * Runnable that hands a ready-made ECError and the message to a send-message listener when run.
 * Unlike SendMessageResultNotifier it takes an error object instead of building one from a status
 * code.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECDeskManager;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;

final class SendMessageErrorNotifier implements Runnable {
    final DeskManagerImpl manager;
    final ECDeskManager.OnSendDeskMessageListener listener;
    final ECError error;
    final ECMessage message;

    SendMessageErrorNotifier(DeskManagerImpl manager, ECDeskManager.OnSendDeskMessageListener listener, ECError error, ECMessage message) {
        this.manager = manager;
        this.listener = listener;
        this.error = error;
        this.message = message;
    }

    @Override
    public final void run() {
        this.listener.onSendMessageComplete(this.error, this.message);
    }
}
