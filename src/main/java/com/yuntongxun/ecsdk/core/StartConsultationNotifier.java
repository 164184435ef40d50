/*
 * Runnable that reports a start-consultation outcome: the stored code is turned into an error
 * object with StringUtils.buildError and passed to the listener with the session id. The success
 * log is written after the listener call whatever the code was, so it does not mean the
 * consultation started.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECDeskManager;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.StringUtils;

final class StartConsultationNotifier implements Runnable {
    final DeskManagerImpl manager;
    final ECDeskManager.OnStartConsultationListener listener;
    final int code;
    final String sessionId;

    StartConsultationNotifier(DeskManagerImpl manager, ECDeskManager.OnStartConsultationListener listener, int code, String sessionId) {
        this.manager = manager;
        this.listener = listener;
        this.code = code;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        this.listener.onStartConsultation(StringUtils.buildError(this.code), this.sessionId);
        ECLogger.d(DeskManagerImpl.TAG, "notify UI success");
    }
}
