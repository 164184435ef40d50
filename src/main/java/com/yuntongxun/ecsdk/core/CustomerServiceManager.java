/*
 * Sends online customer-service commands and messages to the native layer, and routes the native
 * replies back to a listener and a message filter. create builds the instance and registers its
 * onMCMMessageServiceCallback method with the native side by name and JNI signature. The static
 * send methods go through sendMcmMessage or a file upload, and they return the raw result string
 * that ReturnValue parses. Each native callback reaches the listener first; event 2 also reaches
 * the filter. After release, no listener is notified.
 */
package com.yuntongxun.ecsdk.core;

import android.content.Context;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.core.filter.IFilter;
import com.yuntongxun.ecsdk.core.filter.VersionFilter;
import com.yuntongxun.ecsdk.core.jni.IMCMMessageNative;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.service.im.MessageIdFactory;
import com.yuntongxun.ecsdk.core.setup.AccountManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

/**
 * 在线客服业务抽象，定义对在线客服的操作功能。
 *
 */

 public class CustomerServiceManager extends ContextHolder {

    /**
     * Log
     */
    private static final String TAG = ECLogger.getTag(CustomerServiceManager.class);

    /**
     * 在线客服回调通知监听
     */
    private CustomerServiceListener listener;
    /**
     * 过滤消息接口
     */
    private IFilter messageHandler;

    /**
     * Constructor service on Context
     * @param context
     */
    private CustomerServiceManager(Context context) {
    	// The constructor is private, so instances come only from create, which sets the listener
    	// and the filter.
    	super(context);
    }

    /**
     * 创建在线客服业务实现对象。
     * @param context The Android Context
     * @param listener 在线客服回调监听
     * @return CustomerServiceManager
     */
    public static CustomerServiceManager create(Context context, CustomerServiceListener listener) {
    	CustomerServiceManager manager = new CustomerServiceManager(context);
    	manager.listener = listener;
    	manager.messageHandler = new VersionFilter(context, true);
    	// The name and descriptor must match onMCMMessageServiceCallback(int, String, int, int)
    	// with a void return, or the native side cannot find the callback.
    	IMCMMessageNative.setMcmMessageCallBackParams
    		(manager, "onMCMMessageServiceCallback", "(ILjava/lang/String;II)V");
    	return manager;
    }

    /**
     * 发送互动消息类型消息
     * @param event The {@link com.yuntongxun.ecsdk.core.CustomerServiceEvent} 发送互动消息类型
     * @param eventId 接收方
     * @param content 文本内容
     */
    private static ReturnValue sendMcmMessage(CustomerServiceEvent event,
            String eventId,  String content) {
    	// A null content is sent as an empty string; the start and finish commands always send an
    	// empty one.
    	content = StringUtils.nullToEmpty(content);
		String callback = IMCMMessageNative.sendMCMMessage(event.getValue(), eventId, content);
		ECLogger.debug(TAG, "[sendMCMMessage] to: %s , message %s , result :%s", eventId , content , callback);
        // The native call returns a string; ReturnValue.parse gives success and the serial number
        // from it.
        return ReturnValue.parse(callback);
    }


    /**
     * 发送在线客服消息
     * @param message 参考 {@link ECMessage}
     * */
    public static String sendMessage(ECMessage message) {
        ECMessage.Type contentType = message.getType();
        // A provisional id made from a random number is set first. It is replaced only when
        // sending succeeds, so a failed send keeps the random id.
        message.setMsgId(MessageIdFactory.create(String.valueOf(StringUtils.randomNumber())));
        message.setMsgStatus(ECMessage.MessageStatus.SENDING);
        message.setDirection(ECMessage.Direction.SEND);
        message.setForm(AccountManager.getForm());
        message.setMsgTime(StringUtils.currentTime());
        // The session is keyed by the recipient.
        message.setSessionId(message.getTo());

        String result;
        if (contentType == ECMessage.Type.TXT) {
            // The fields above are already set when this check returns error 170012, and nothing
            // is sent.
            if(!(message.getBody() instanceof ECTextMessageBody)) {
                ECLogger.warn(TAG, "ECMessage be without ECTextMessageBody .");
                return ReturnValue.formatRetValue(170012);
            }
            ECTextMessageBody textMessage = (ECTextMessageBody) message.getBody();
            String msgContent = textMessage.getMessage();
            // Null text, empty text and whitespace-only text are all rejected with 170002.
            if (msgContent == null || msgContent.trim().length() == 0) {
                return ReturnValue.formatRetValue(170002);
            }

            // Length counts UTF-16 chars: 2048 passes, 2049 returns 170001.
            if (msgContent.length() > 2048) {
                return ReturnValue.formatRetValue(170001);
            }

            ReturnValue ret = sendMcmMessage(CustomerServiceEvent.UserEvt_SendMSG, message.getTo(), textMessage.getMessage());
            // On success the message id is rebuilt from the serial number in the native result.
            if (ret.isSuccess()) {
                message.setMsgStatus(ECMessage.MessageStatus.SENDING);
                message.setMsgId(MessageIdFactory.create(ret.getSerialNumber()));
            }
            result = ret.getRawValue();
        } else if (message.isMultimediaBody()) {
            // Relies on isMultimediaBody implying an ECFileMessageBody. The upload passes
            // contentType.ordinal() as the type code, so reordering ECMessage.Type changes the
            // code sent.
            ECFileMessageBody body = (ECFileMessageBody) message.getBody();
            // 上传附件
            ReturnValue value = MessageIdFactory.upload(body.getLocalUrl(), message.getTo(), "",
                    contentType.ordinal(),
                    MessageIdFactory.UploadType.FILE);
            if (value.isSuccess()) {
                message.setMsgStatus(ECMessage.MessageStatus.SENDING);
                message.setMsgId(MessageIdFactory.create(value.getSerialNumber()));
            }
            result = value.getRawValue();
        } else {
            // Any other type returns 170012 without calling native code.
            result = ReturnValue.formatRetValue(170012);
            ECLogger.warn(TAG , "[sendMessage]handle unknown message type. " + message.getType());
        }
        return result;
    }

    /**
     * 发起在线客服会话
     *
     * @return result
     */
    public static String startConsultation(String userId) {

        ECLogger.debug(TAG , "[startConsultation] agent :" + userId);
        ECMessage message = ECMessage.createECMessage(ECMessage.Type.TXT);
        message.setTo(userId);
        // The start command carries no content; the caller gets the raw native result string.
        ReturnValue ret = sendMcmMessage(CustomerServiceEvent.UserEvt_StartAsk, userId, "");
		return ret.getRawValue();
    }

    /**
     * 发起客服结束会话指令
     * @return result
     */
    public static String finishConsultation(String userId) {

        ECLogger.debug(TAG , "[finishConsultation] agent :" + userId);
        ECMessage message = ECMessage.createECMessage(ECMessage.Type.TXT);
        message.setTo(userId);

        // The end command is sent the same way as the start command, with UserEvt_EndAsk.
        ReturnValue ret = sendMcmMessage(CustomerServiceEvent.UserEvt_EndAsk, userId, "");
		return ret.getRawValue();
    }


    /**
     * 释放在线客服业务回调监听对象。
     */
    public final void release() {
    	 // The filter is cleared but its reference is kept. The listener and the inherited context
    	 // are dropped.
    	 if (messageHandler != null) {
         	messageHandler.clear();
         }
         listener = null;
         this.context = null;
    }

	/**
     * 在线客服通知回调。
	 * @param event 指令
	 * @param message 携带数据
	 * @param state 业务处理状态
	 * @param cookies 指令流水号
	 */
	public void onMCMMessageServiceCallback(int event , String message , int state , int cookies) {

		ECLogger.debug(TAG, "[onCustomerServiceCallback] event:"+event + " ,state:" + state
				+ " ,serialNumber:"+ cookies + " , message:" + message);

    	// The listener sees every event, including event 2, before the event-specific handling
    	// below.
    	if(this.listener != null) {
    		this.listener.onServiceEvent(event, state, cookies);
    	}
        switch (event) {
	        // Only event code 2 is passed to the filter, with the arguments ordered state,
	        // message, cookies.
	        case 2: {
	        	if(messageHandler != null) {
	        		messageHandler.filter(state, message, cookies);
	        	}
	        }
	        break;
        }
		return;
	}
}
