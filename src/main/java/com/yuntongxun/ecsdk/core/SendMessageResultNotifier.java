/*
 * Runnable that reports a send-message outcome to its listener: the stored status code becomes an
 * error object through StringUtils.buildError, and the message goes with it. The debug log follows
 * the listener call, so it is written only if the listener returns without throwing.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECDeskManager;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.StringUtils;

final class SendMessageResultNotifier implements Runnable {
    final DeskManagerImpl manager;
    final ECDeskManager.OnSendDeskMessageListener listener;
    final int code;
    final ECMessage message;

    SendMessageResultNotifier(DeskManagerImpl manager, ECDeskManager.OnSendDeskMessageListener listener, int code, ECMessage message) {
        this.manager = manager;
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        this.listener.onSendMessageComplete(StringUtils.buildError(this.code), this.message);
        ECLogger.d(DeskManagerImpl.TAG, "notify UI success");
    }
}
