/*
 * Runnable that carries the result of finishing a consultation (an error and a message) to its
 * listener, so whoever schedules it decides which thread the callback runs on; owner is stored but
 * run never reads it.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECDeskManager;
import com.yuntongxun.ecsdk.ECError;

final class ConsultationFinishTask implements Runnable {

    final ECDeskManager.OnFinishConsultationListener listener;
    final ECError error;
    final DeskManagerImpl owner;
    final String message;

    ConsultationFinishTask(DeskManagerImpl owner,
                           ECDeskManager.OnFinishConsultationListener listener,
                           ECError error, String message) {
        this.owner = owner;
        this.listener = listener;
        this.error = error;
        this.message = message;
    }

    @Override
    public final void run() {
        // listener is called without a null check, so it must be set when the task is built.
        listener.onFinishConsultation(error, message);
    }
}
