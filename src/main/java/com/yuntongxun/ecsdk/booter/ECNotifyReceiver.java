/*
 * Base class an app extends to receive SDK events as broadcasts. The final onReceive drops
 * everything while the stored fully-exit flag is set, and a missing flag counts as set. receiveImp
 * then reads the sdk_notify_option_type extra and routes it: 1 to onCallArrived, 3 to
 * onServicePersonVersion, 7 to onNotificationClick and 4 to onSoftVersion. For 2 or 5 it
 * dispatches a history list, or uses sdk_notify_message_type to pick the message, desk-message,
 * group-notice or notify callback. Payloads travel as Parcelable extras under EXTRA_MESSAGE, and
 * the non-abstract callbacks do nothing by default.
 */
package com.yuntongxun.ecsdk.booter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.ArrayList;

public abstract class ECNotifyReceiver extends BroadcastReceiver {

    /**
     * 消息体类型
     */
    public static final int NF_TYPE_MESSAGE = 0x21;

    /**
     * Values of the sdk_notify_message_type extra for opcodes 2 and 5: 17 goes to
     * onReceivedMessage, 18 to onReceiveDeskMessage, 19 to onReceiveGroupNoticeMessage and 20 to
     * onReceiveMessageNotify.
     */
    public static final int OPTION_SUB_NORMAL = 17;

    public static final int OPTION_SUB_CUSTOM = 18;
    public static final int OPTION_SUB_GROUP = 19;
    // 消息提醒
    public static final int OPTION_SUB_MESSAGE_NOTIFY = 20;

    public static final String NF_TYPE = "notification_type";

    public static final String NF_EXTRA_LAST_MSG_TYPE = "MainUI_User_Last_Msg_Type";
    public static final String NF_EXTRA_SESSION = "Main_Session";
    public static final String NF_EXTRA_FROM_USERNAME = "Main_from_username";
    public static final String NF_EXTRA_FROM_USER_ID = "Main_from_userid";
    public static final String EXTRA_MESSAGE = "sdk_im_message";
    private static final String TAG = ECLogger.getTag(ECNotifyReceiver.class);
    /**
     * receiveImp sets this only after reading a non-zero opcode, so getContext returns null until
     * the first valid event reaches this instance.
     */
    private Context context;

    public void onBind(Context context) {
    }

    public void onUnbind(Context context) {
    }

    public Context getContext() {
        return this.context;
    }

    //call
    public abstract void onCallArrived(Context context, Intent intent);

    //message
    public abstract void onReceivedMessage(Context context, ECMessage msg);

    public abstract void onReceiveGroupNoticeMessage(Context context, ECGroupNoticeMessage msg);


    /**
     * Handles the history case of opcodes 2 and 5. Every ECMessage in the list goes to
     * onReceivedMessage in order, because no sub type is read here. A missing list dispatches
     * nothing.
     */
    private void dispatchHistoryMessages(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        ArrayList<ECMessage> messages = intent.getParcelableArrayListExtra(EXTRA_MESSAGE);
        if (messages != null) {
            for (ECMessage msg : messages) {
                onReceivedMessage(context, msg);
            }
        }
    }

    /**
     * 版本信息
     *
     * @param context
     * @param softVersion 版本号
     * @param desc        描述
     * @param isForce     是否强制更新
     */
    public void onSoftVersion(Context context, String softVersion, String desc, boolean isForce) {

    }

    /**
     * 服务端版本号
     *
     * @param context
     * @param softVersion
     */
    public void onServicePersonVersion(Context context, int softVersion) {

    }

    /**
     * 点击通知栏
     *
     * @param context
     * @param notifyId   notify
     * @param sessionId  sessionId
     */
    public abstract void onNotificationClicked(Context context, int notifyId, String sessionId);

    /**
     * 点击通知栏
     *
     * @param context
     * @param intent
     */
    protected void onNotificationClick(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        ECLogger.debug(TAG, "receive notification click %s ", action);
        intent.getStringExtra(NF_EXTRA_FROM_USER_ID);

        // The first argument is always the constant NF_TYPE_MESSAGE, whatever the intent holds.
        // The session id is null when the Main_Session extra is absent.
        onNotificationClicked(context, NF_TYPE_MESSAGE, intent.getStringExtra(NF_EXTRA_SESSION));
    }

    @Override
    public final void onReceive(final Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Reads the same preferences file that SystemConfigPrefs writes. The flag defaults to
        // true, so nothing is dispatched until setFullyExit(context, false) has been stored.
        SharedPreferences shared = context.getSharedPreferences("system_config_prefs", SystemConfigPrefs.getPrefsMode());
        boolean fullyExit = shared.getBoolean("settings_fully_exit", true);
        if (fullyExit) {
            ECLogger.info(TAG, "fully exited, no need to notify");
            return;
        }

        // An intent marked with intent_from_shoot_key has its opcode overwritten with 3. It is
        // then dispatched as a person version event carrying its sdk_person_version, or 0 if that
        // extra is missing.
        boolean shootKey = intent.getBooleanExtra("intent_from_shoot_key", false);
        if (shootKey) {
            intent.putExtra("sdk_notify_option_type", 3);
        }
        receiveImp(context, intent);
    }

    private void receiveImp(final Context context, Intent receiveIntent) {
        if (receiveIntent == null) {
            ECLogger.error(TAG, "receiveImp receiveIntent == null");
            return;
        }
        ECLogger.info(TAG, "intent:action " + receiveIntent.getAction());
        // A missing opcode reads as 0 and is rejected before the context field changes. Unknown
        // non-zero opcodes reach the default branch and are only logged.
        int opcode = receiveIntent.getIntExtra("sdk_notify_option_type", 0);
        if (opcode == 0) {
            ECLogger.error(TAG, "receiveImp invalid opcode.");
            return;
        }
        this.context = context;
        switch (opcode) {
            // 呼叫事件
            case 1:
                ECLogger.debug(TAG, "receive call event ");
                onCallArrived(context, receiveIntent);
                return;
            // 服务终端版本信息
            case 3:
                ECLogger.debug(TAG, "receive person version event");
                int version = receiveIntent.getIntExtra("sdk_person_version", 0);
                onServicePersonVersion(context, version);
                return;
            // 点击通知栏
            case 7:
                onNotificationClick(context, receiveIntent);
                return;
            // 消息到达事件
            case 2:
            case 5:
                // 收取历史消息
                boolean historyMsg = receiveIntent.getBooleanExtra("sdk_im_history_message", false);
                if (historyMsg) {
                    dispatchHistoryMessages(context, receiveIntent);
                    break;
                }
                // 分发消息到达事件
                int msgSubType = receiveIntent.getIntExtra("sdk_notify_message_type", -1);
                if (msgSubType == -1) {
                    ECLogger.error(TAG, "receive invalid msgSubType %d ", msgSubType);
                    return;
                }
                switch (msgSubType) {
                    case OPTION_SUB_NORMAL://17
                    case OPTION_SUB_CUSTOM://18
                        ECLogger.debug(TAG, "receive message arrived event");
                        // For 17 and 18 the same extra is read as an ECMessage. A null payload
                        // logs an error, and no callback runs.
                        ECMessage receiveMsg = receiveIntent.getParcelableExtra(EXTRA_MESSAGE);
                        if (receiveMsg == null) {
                            ECLogger.error(TAG, "receive message error , msg null");
                            return;
                        }
                        if (msgSubType == OPTION_SUB_NORMAL) {
                            onReceivedMessage(context, receiveMsg);
                        } else {
                            onReceiveDeskMessage(context, receiveMsg);
                        }
                        break;
                    case OPTION_SUB_GROUP:
                        ECLogger.debug(TAG, "receive group notice arrived event");
                        ECGroupNoticeMessage groupNoticeMessage = receiveIntent.getParcelableExtra(EXTRA_MESSAGE);
                        if (groupNoticeMessage == null) {
                            ECLogger.error(TAG, "receive group notice message error , msg null");
                            return;
                        }
                        onReceiveGroupNoticeMessage(context, groupNoticeMessage);
                        break;
                    // 消息提醒
                    case OPTION_SUB_MESSAGE_NOTIFY:
                        ECLogger.debug(TAG, "receive notify message");
                        ECMessageNotify notify = receiveIntent.getParcelableExtra(EXTRA_MESSAGE);
                        if (notify == null) {
                            ECLogger.error(TAG, "receive notify message error , msg null");
                            return;
                        }
                        onReceiveMessageNotify(context, notify);
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                ECLogger.debug(TAG, "receive softVersion arrived event");
                String softVersionCode = receiveIntent.getStringExtra("sdk_softVersion_code");
                int softVersion = receiveIntent.getIntExtra("sdk_softVersion", 0);
                String desc = receiveIntent.getStringExtra("sdk_soft_desc");
                // Only the integer 2 sets the force flag. An sdk_softVersion of 2 gives true,
                // while 1 or a missing extra (read as 0) gives false. The version passed on is the
                // separate string extra, which may be null.
                boolean isForce = (softVersion == 2 ? true : false);
                onSoftVersion(context, softVersionCode, desc, isForce);
                break;
            default:
                ECLogger.debug(TAG, "Not defined opcode %d ", opcode);
                break;
        }
    }

    //子类可以重载
    public void onReceiveDeskMessage(Context context, ECMessage msg) {

    }

    //子类可以重载
    public void onReceiveMessageNotify(Context context, ECMessageNotify msgNotify) {

    }

}
