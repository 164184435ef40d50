/*
 * Runnable that delivers a finish-consultation result to its listener on whichever thread runs it,
 * turning the stored status code into an error object with StringUtils.buildError and passing the
 * session id along.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECDeskManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;

final class FinishConsultationNotifier implements Runnable {
    final DeskManagerImpl manager;
    final ECDeskManager.OnFinishConsultationListener listener;
    final int code;
    final String sessionId;

    FinishConsultationNotifier(DeskManagerImpl manager, ECDeskManager.OnFinishConsultationListener listener, int code, String sessionId) {
        this.manager = manager;
        this.listener = listener;
        this.code = code;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        this.listener.onFinishConsultation(StringUtils.buildError(this.code), this.sessionId);
    }
}
