/*
 * Hands a consultation result to OnStartConsultationListener when run. Unlike the message tasks,
 * it receives an ECError that is already built and a content string, and run passes both through
 * without converting any code.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECDeskManager.OnStartConsultationListener;
import com.yuntongxun.ecsdk.ECError;

/**
 * 架设咨询发送的消息的回调任务处理
 * {@link OnStartConsultationListener#onStartConsultation(ECError, String)}.
 */
final class ConsultationCallbackTask implements Runnable {


    final OnStartConsultationListener listener;
    final ECError error;
    final String content;
    final DeskManagerImpl dispatcher;

    ConsultationCallbackTask(DeskManagerImpl dispatcher, OnStartConsultationListener callBack, ECError checkResult, String loadResult) {
        this.dispatcher = dispatcher;
        this.listener = callBack;
        this.error = checkResult;
        this.content = loadResult;
    }

    @Override
    public void run() {
        listener.onStartConsultation(error, content);
    }
}
