/*
 * Receives service results on a binder thread and re-posts each one to the UI thread through
 * ECHandlerHelper, where it calls either a listener field of ECCoreManager or the listener stored
 * in CallbackRegistry under the request serial. Request results look up and remove their registry
 * entry, so each serial is answered once and a repeated or unknown serial is only logged. Connect,
 * logout and incoming message events use the shared listener fields instead.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.ECUserState;
import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.core.account.CallbackRegistry;
import com.yuntongxun.ecsdk.core.app.ECCoreDispatcherCallback;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

/**
 * Client end of the service callback: turns connect, logout and request results into calls on
 * the listeners kept by ECCoreManager, on the UI thread.
 */
final class CoreDispatcherCallback extends ECCoreDispatcherCallback.Stub {
    final ECCoreManager listeners;

    CoreDispatcherCallback(ECCoreManager listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onConnectStateChanged(final int state, final int reason) {
        // The listener is read once here and captured, so the posted task uses it even if the
        // field changes before the task runs.
        final ECDevice.OnECDeviceConnectListener listener = listeners.connectListener;
        if (listener == null) {
            ECLogger.e(ECCoreManager.tag, "notify connect state error , listener null");
            return;
        }
        ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                // state is an ordinal of ECConnectState, as AutoAuth sends state.ordinal(); a
                // value outside the enum's range would throw in the UI task. Besides
                // onConnectState, success also fires onConnect and failure also fires onDisconnect
                // with the same error, so CONNECT_FAILED with reason 100 reaches the listener
                // through two calls.
                ECDevice.ECConnectState connectState = ECDevice.ECConnectState.values()[state];
                listener.onConnectState(connectState, StringUtils.buildError(reason));
                if (connectState == ECDevice.ECConnectState.CONNECT_SUCCESS) {
                    listener.onConnect();
                } else if (connectState == ECDevice.ECConnectState.CONNECT_FAILED) {
                    listener.onDisconnect(StringUtils.buildError(reason));
                }
            }
        });
    }

    @Override
    public void onLogout(int reason) {
        // The logout reason code is not passed on; the listener only learns that logout happened.
        final ECDevice.OnLogoutListener listener = listeners.logoutListener;
        if (listener != null) {
            ECHandlerHelper.postRunnOnUI(new Runnable() {
                @Override
                public void run() {
                    listener.onLogout();
                }
            });
        }
    }

    @Override
    public void onPersonChanged(int serial, final int state, final int version, final PersonInfo info) {
        // getCallback removes the entry, so a later result with the same serial finds nothing and
        // is logged.
        CallbackRegistry.PendingCallback pending = CallbackRegistry.getCallback(serial);
        if (pending == null) {
            ECLogger.e(ECCoreManager.tag, "notify UI error callback null");
            return;
        }
        final Object listener = pending.listener;
        ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                // One result type serves both set and get requests; the listener's type picks the
                // call, and a listener of neither type gets nothing.
                if (listener instanceof ECDevice.OnSetPersonInfoListener) {
                    ((ECDevice.OnSetPersonInfoListener) listener).onSetPersonInfoComplete(StringUtils.buildError(state), version);
                } else if (listener instanceof ECDevice.OnGetPersonInfoListener) {
                    ((ECDevice.OnGetPersonInfoListener) listener).onGetPersonInfoComplete(StringUtils.buildError(state), info);
                }
            }
        });
    }

    @Override
    public void onUserStateChanged(int serial, final int state, final ECUserState userState) {
        CallbackRegistry.PendingCallback pending = CallbackRegistry.getCallback(serial);
        // Here the type is checked before posting, so a mismatched entry is removed and logged
        // without any UI task.
        if (pending == null || !(pending.listener instanceof ECDevice.OnGetUserStateListener)) {
            ECLogger.e(ECCoreManager.tag, "notify UI error callback null");
            return;
        }
        final ECDevice.OnGetUserStateListener listener = (ECDevice.OnGetUserStateListener) pending.listener;
        ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                listener.onGetUserState(StringUtils.buildError(state), userState);
            }
        });
    }

    @Override
    public void onStateChanged(int serial, int state) {
        CallbackRegistry.PendingCallback pending = CallbackRegistry.getCallback(serial);
        if (pending == null || !(pending.listener instanceof ECDevice.OnSetPresenceListener)) {
            ECLogger.e(ECCoreManager.tag, "notify UI error callback null");
            return;
        }
        ECHandlerHelper.postRunnOnUI(new SetPresenceTask(this, (ECDevice.OnSetPresenceListener) pending.listener, state));
    }

    @Override
    public void onReceiveMessage(ECMessage message) {
        // A message that arrives while no chat listener is set is dropped.
        if (listeners.chatReceiveListener != null) {
            ECHandlerHelper.postRunnOnUI(new ReceiveMessageTask(this, message));
        }
    }

    @Override
    public void onReceiveDeskMessage(final ECMessage message) {
        if (listeners.chatReceiveListener != null) {
            ECHandlerHelper.postRunnOnUI(new Runnable() {
                @Override
                public void run() {
                    listeners.chatReceiveListener.onReceiveDeskMessage(message);
                }
            });
        }
    }

    @Override
    public void onReceiveNotify(final NoticeEntry entry) {
        // Group notices go straight to OnReceiveGroupNoticeMessage; any other notice value is
        // wrapped in MessageNotifyTask. Neither path runs without a chat listener.
        if (listeners.chatReceiveListener != null && entry.getValue() instanceof ECGroupNoticeMessage) {
            ECHandlerHelper.postRunnOnUI(new Runnable() {
                @Override
                public void run() {
                    listeners.chatReceiveListener.OnReceiveGroupNoticeMessage((ECGroupNoticeMessage) entry.getValue());
                }
            });
        } else if (listeners.chatReceiveListener != null) {
            ECHandlerHelper.postRunnOnUI(new MessageNotifyTask(this, entry));
        }
    }
}
