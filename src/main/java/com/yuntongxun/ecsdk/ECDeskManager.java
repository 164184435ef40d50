/*
 * Declares the customer-desk messaging API: sending an IM message to the desk server and starting
 * or finishing a consultation, each reporting its result through a listener callback that carries
 * an ECError and, for consultations, the consultation id.
 */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.GroupMarker;

public interface ECDeskManager {
    /**
     * Adds nothing to the chat send listener, so the same send-complete and progress callbacks
     * serve desk messages.
     */
    public interface OnSendDeskMessageListener extends ECChatManager.OnSendMessageListener {

    }

    public interface OnStartConsultationListener extends GroupMarker {

        /**
         * 启动一个会话信息回调
         */
        public void onStartConsultation(ECError error, String consultationId);
    }

    public interface OnFinishConsultationListener extends GroupMarker {

        /**
         * 结束一个会话回调
         */
        public void onFinishConsultation(ECError error, String consultationId);
    }

    /**
     * 发送IM消息到坐席服务器
     *
     * @param msg ECMessage 消息实例
     * @param listener OnSendDeskMessageListener 消息发送状态回调
     */
    void sendtoDeskMessage(ECMessage msg, OnSendDeskMessageListener listener);


    /**
     * 开始一个会话
     * @param operation
     * @param listener
     */
    void startConsultation(String operation, OnStartConsultationListener listener);


    /**
     * 结束一个会话
     * @param listener
     */
    void finishConsultation(String typeOperation, OnFinishConsultationListener listener);
}
