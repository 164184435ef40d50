/*
 * Receives native events through eventCallBack, which create registers by name and JNI signature,
 * and dispatches each event code to its target. The targets are the CallBackListener set by
 * setCallBack, the AppContextHolder dispatcher, a lazily created LocationReporter, the version
 * manager and the account settings. setCallBack must run before event 1 arrives, or that register
 * result is dropped with a warning. Alarm scheduling comes from two routes, event 35 and
 * AlarmTrigger.triggerAlarm, and both meet in startAlarmMgr, which keeps the last trigger value in
 * the lazily created AlarmTrigger. The static person-info helpers call native code directly and
 * return the raw result strings.
 */
package com.yuntongxun.ecsdk.core;

import android.content.Context;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECUserState;
import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.core.account.AccountInfo;
import com.yuntongxun.ecsdk.core.account.CallbackRegistry;
import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.app.ContactSyncListener;
import com.yuntongxun.ecsdk.core.app.ECCoreDispatcherCallback;
import com.yuntongxun.ecsdk.core.jni.Connector;
import com.yuntongxun.ecsdk.core.jni.NativeInterface;
import com.yuntongxun.ecsdk.core.jni.PlatformComm;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.log.LogWriter;
import com.yuntongxun.ecsdk.core.SettingsBundle;
import com.yuntongxun.ecsdk.core.setup.AccountManager;
import com.yuntongxun.ecsdk.core.setup.LocationReporter;
import com.yuntongxun.ecsdk.core.util.JsonUtils;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * 底层事件回调处理类。
 */

public class EventCallBackHandler extends ContextHolder {

    /**
     * Log Tag
     */
    private static final String TAG = ECLogger.getTag(EventCallBackHandler.class);

    /**
     * 上报信息处理器
     */
    protected LocationReporter locationReporter;

    /**
     * Set through setCallBack; while it is null, register results are dropped and events 19 and 27
     * are ignored.
     */
    private CallBackListener callBack;

    /**
     * 闹钟触发监听
     */
    private AlarmTrigger alarmTrigger;

    private EventCallBackHandler(Context context) {
        super(context);
    }

    public static EventCallBackHandler create(Context context) {
        EventCallBackHandler eventCallBackHandler = new EventCallBackHandler(context);
        // The descriptor must match eventCallBack(int, String, int, int) returning Object.
        NativeInterface.setCallBackParams(
                eventCallBackHandler, "eventCallBack", "(ILjava/lang/String;II)Ljava/lang/Object;");
        return eventCallBackHandler;
    }

    /**
     * 修改用户个人信息到IM服务器
     *
     * @param personInfo 个人信息
     */
    public static String updatePersonInfo(PersonInfo personInfo) {
        String result;
        // A null argument returns 170002 without a native call.
        if (personInfo == null) {
            return ReturnValue.formatRetValue(170002);
        }

        // Null fields are sent as empty strings.
        String nickName = StringUtils.nullToEmpty(personInfo.getNickName());
        String birth = StringUtils.nullToEmpty(personInfo.getBirth());
        String sign = StringUtils.nullToEmpty(personInfo.getSign());
        // A missing sex defaults to MALE and is sent as ordinal plus one, so the first Sex
        // constant goes out as 1.
        PersonInfo.Sex sex = personInfo.getSex() == null ? PersonInfo.Sex.MALE : personInfo.getSex();
        result = NativeInterface.setPersonInfo(nickName, sex.ordinal() + 1, birth, sign);

        return result;
    }

    /**
     * IM服务器查询用户个人信息
     */
    public static String queryPersonInfo(String userName) {
        String result;
        // Null or empty names return 170002 before native code is reached.
        if (StringUtils.isEmpty(userName)) {
            ECLogger.warn(TAG, "get person info error username null");
            return ReturnValue.formatRetValue(170002);
        }
        result = NativeInterface.getPersonInfo(StringUtils.nullToEmpty(userName));
        return result;
    }

    private void startAlarmMgr(int triggerKey, int trigger) {
        if (alarmTrigger == null) {
            // Created on first use and then reused, so lastTrigger carries over between calls.
            alarmTrigger = new AlarmTrigger(this);
        }
        // True only when an earlier value exists and differs. For example, the first trigger of 30
        // gives false, and a later 60 gives true.
        boolean changeTrigger = alarmTrigger.lastTrigger != -1 && alarmTrigger.lastTrigger != trigger;
        alarmTrigger.lastTrigger = trigger;
        ECLogger.debug(TAG, "startAlarmMgr mAlarmInit %b , triggerKey %d , mTrigger %b ",
                AppContextHolder.alarmInit, triggerKey, changeTrigger);
        // With alarms initialised, the active check is skipped only for key 3 with an unchanged
        // value. For example, key 3 with 30 again is skipped.
        if (AppContextHolder.alarmInit && (changeTrigger || (triggerKey != 3))) {
            PlatformComm.isAlarmActive();
        }
        // Key 0 records the value but never starts an alarm. Any other key starts one with the
        // AlarmTrigger as its listener.
        if (triggerKey != 0) {
            PlatformComm.startAlarm(trigger, alarmTrigger);
        }
    }

    private static void notifyPersonChanged(int serialNumber, int state, int version, PersonInfo personInfo) {
        // Notifications are dropped silently until the app context is ready.
        if (!AppContextHolder.isReady()) {
            return;
        }
        try {
            AppContextHolder.getDispatcher().onPersonChanged(
                    serialNumber, state, version, personInfo);
        } catch (RemoteException e) {
            // The remote failure is logged and not rethrown.
            ECLogger.warn(TAG, e, "get RemoteException on call notifyDisConnect");
        }
    }

    public final void setCallBack(CallBackListener callBack) {
        this.callBack = callBack;
    }

    /**
     * Key 3 marks a re-trigger coming from AlarmTrigger, with its stored value.
     */
    final boolean triggerAlarm(int trigger) {
        startAlarmMgr(3, trigger);
        return true;
    }

    /**
     * 事件通知，该方法为底层so通知上层应用的接口。根据event不同进行分发。
     *
     * @param event
     * @param message
     * @param state:    event携带状态参数。
     * @param cookies:  指令流水号
     * @return
     */
    public Object eventCallBack(int event, String message, int state, int cookies) {
        // The null-safe copy is used for logging and events 26 and 27; events 1, 22 and 23 use the
        // raw message.
        String safeMessage = StringUtils.nullToEmpty(message);
        ECLogger.debug(TAG, "[eventCallBack]  event: " + event + ", id: , message: " + safeMessage +
                ", state: " + state + " ,serialNumber: " + cookies);
        switch (event) {
            case 1: {
                if (this.callBack == null) {
                    ECLogger.warn(TAG, "notify ui register result error , callback null");
                    return null;
                }
                // The listener turns the register result into a Connector; a null Connector skips
                // location reporting and the version update.
                Connector connector = this.callBack.onEventRegister(state, message, this);
                if (connector == null) {
                    break;
                }
                // Collect values 1 and 2 create the reporter once. Locating starts only while
                // device info is not yet uploaded.
                if (connector.collect == 1 || connector.collect == 2) {

                    if (locationReporter == null) {
                        locationReporter = new LocationReporter(context);
                    }
                    if (LocationReporter.isDeviceInfoUploaded()) {
                        ECLogger.info(TAG, "device info isReport");
                    } else {
                        locationReporter.startLocating();
                    }
                }
                // Runs for every non-null Connector, whatever its collect value.
                AppContextHolder.getVersionManager().update(connector.version, connector.historyVersion);
                break;
            }
            case 19: {
                if (callBack != null) {
                    // Event 19 always reports a disconnect as true.
                    callBack.onSessionState(true);
                }
                break;
            }
            case 22:
            case 23: {
                // Event 23 carries person-info JSON, while event 22 carries a version number as
                // text.
                final boolean hasPersonInfo = event == 23;
                if (hasPersonInfo) {
                    // 解析返回的用户个人信息
                    PersonInfo personInfo = null;
                    int version = 0;

                    // If parsing fails, personInfo stays null and version stays 0, and both reach
                    // notifyPersonChanged.
                    if ((personInfo = JsonUtils.parsePersonInfo(message)) != null) {
                        // 返回个人信息版本号
                        version = personInfo.getVersion();
                        // The pending request is looked up by the event's serial number.
                        CallbackRegistry.PendingCallback pendingCallback = CallbackRegistry.take(cookies,
                                AppContextHolder.callbacks);
                        boolean complete = false;
                        if (pendingCallback != null) {
                            personInfo.setUserId(pendingCallback.userId);
                            // The user id comes from the pending request, and the parsed info is
                            // saved together with the raw JSON.
                            PersonInfoStorage.save(personInfo, message);
                            // 通知回调同步联系人
                            if (pendingCallback.callback instanceof ContactSyncListener) {
                                ((ContactSyncListener) pendingCallback.callback).onContactSyncComplete(
                                        personInfo.getUserId());
                                complete = true;
                                ECLogger.debug(TAG, "notify sync contact complete , user %s",
                                        personInfo.getUserId());
                            }
                        }
                        // A completed contact sync consumes the event, so the dispatcher is not
                        // notified.
                        if (complete) {
                            return null;
                        }
                    }
                    notifyPersonChanged(cookies, state, version, personInfo);
                    return null;
                }

                // 返回内容为个人信息版本号
                int versionId = StringUtils.toInt(message, 0);
                // The message parses as an int with a default of 0, so "17" gives 17 and "abc"
                // gives 0.
                notifyPersonChanged(cookies, state, versionId, null);
                break;
            }
            case 32:
                // Results are reported only if an earlier register event created the reporter.
                if (locationReporter != null) {
                    LocationReporter.reportResult(state);
                }
                break;
            case 30: {
                ECCoreDispatcherCallback dispatcher = AppContextHolder.getDispatcher();
                // Without a dispatcher the event is dropped and null is returned early.
                if (dispatcher == null) {
                    ECLogger.warn(TAG, "notify ui error");
                    return null;
                }
                ECUserState eCUserState = JsonUtils.parseUserState(message);
                try {
                    dispatcher.onUserStateChanged(cookies, state, eCUserState);
                } catch (RemoteException e) {
                    // Remote failures are printed and not propagated; event 34 below handles them
                    // the same way.
                    e.printStackTrace();
                }
                break;
            }
            case 34: {
                ECCoreDispatcherCallback dispatcher = AppContextHolder.getDispatcher();
                if (dispatcher == null) {
                    ECLogger.warn(TAG, "notify ui error");
                    return null;
                }
                try {
                    dispatcher.onStateChanged(cookies, state);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 35:
                // Here state becomes the alarm key and cookies becomes the trigger value.
                startAlarmMgr(state, cookies);
                break;
            case 26: {
                try {
                    // Any exception from parsing or storing is logged and swallowed, so puts made
                    // before it stay in place.
                    AccountInfo accountInfo = AccountInfo.parse(safeMessage);
                    SettingsBundle settings = AccountManager.getSettings();

                    settings.put(11, accountInfo.enabled);
                    settings.put(12, accountInfo.mode);
                    settings.put(10, accountInfo.id);
                    settings.put(13, accountInfo.type);

                    // The log is flushed only after all four settings are stored.
                    LogWriter.flush();
                } catch (Exception e) {
                    ECLogger.warn(TAG, e, "get Exception on eventCallBack");
                }
                break;

            }
            case 27: {
                try {
                    if (callBack != null) {
                        // Any exception thrown by the listener is logged and swallowed.
                        callBack.onUserEvent(safeMessage, cookies);
                    }
                } catch (Exception e) {
                    ECLogger.warn(TAG, e, "get Exception on eventCallBack");
                }
            }
        }
        // Every path returns null; the Object return exists only to satisfy the registered JNI
        // descriptor.
        return null;
    }
}
