/*
 * Serves client requests over the dispatcher binder and reports connection changes back through
 * the registered ECCoreDispatcherCallback. login needs a CoreControlManager from setControlManager
 * and valid parameters; it stores them, reports CONNECTING and asks AccountManager to connect, but
 * CONNECT_SUCCESS is reported only later, when the login event reaches onEventRegister with code
 * 200. The online flag is set there and cleared by a new login, logout, release or a dropped
 * session. The service getters look up the first registered listener of a kind in
 * AppContextHolder, and the VoIP getters return VoipCore's manager.
 */
package com.yuntongxun.ecsdk.core.app;

import android.os.IBinder;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECNotifyOptions;
import com.yuntongxun.ecsdk.ECPresenceType;
import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.core.CallBackListener;
import com.yuntongxun.ecsdk.core.CoreControlManager;
import com.yuntongxun.ecsdk.core.DeskManagerService;
import com.yuntongxun.ecsdk.core.EventCallBackHandler;
import com.yuntongxun.ecsdk.core.ReturnValue;
import com.yuntongxun.ecsdk.core.VoipCore;
import com.yuntongxun.ecsdk.core.ipc.RemoteService;
import com.yuntongxun.ecsdk.core.ipc.SdkConnectionInfo;
import com.yuntongxun.ecsdk.core.ipc.VideoCaptureListener;
import com.yuntongxun.ecsdk.core.jni.Connector;
import com.yuntongxun.ecsdk.core.jni.NativeInterface;
import com.yuntongxun.ecsdk.core.listener.EMECDaoListener;
import com.yuntongxun.ecsdk.core.listener.IMListener;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.remote.IGroupService;
import com.yuntongxun.ecsdk.core.service.ChatService;
import com.yuntongxun.ecsdk.core.setup.AccountManager;
import com.yuntongxun.ecsdk.core.setup.ClientFeatures;
import com.yuntongxun.ecsdk.core.setup.NotifySettings;
import com.yuntongxun.ecsdk.core.setup.YuntxAuthParameters;

/**
 * The binder ECClientService hands to clients. It logs in through AccountManager, turns the login
 * event (native event 1) into the connect state, and re-logs in with the stored parameters when
 * the service is re-created.
 */
public class AutoAuth extends ECCoreDispatcher.Stub implements CallBackListener {
    private static final String TAG = ECLogger.getTag(AutoAuth.class);
    private static final int SUCCESS = 200;
    private CoreControlManager controlManager;
    private String errorReason;
    private volatile boolean online;

    /**
     * Video capture listeners given by the client join AppContextHolder's listener list, where
     * getListener can find them.
     */
    private final SdkConnectionInfo connectionInfo = new SdkConnectionInfo.Stub() {
        @Override
        public void setVideoCaptureListener(VideoCaptureListener listener) {
            AppContextHolder.registerListener(listener);
        }
    };

    public AutoAuth(YuntxAuthParameters params) {
        // Keeping the parameters lets startAuth log in again later without the client sending
        // them.
        AppContextHolder.setAuthParam(params);
    }

    public final void setControlManager(CoreControlManager manager) {
        this.controlManager = manager;
    }

    public final boolean isInitialized() {
        return controlManager != null;
    }

    public final void notifyInitError(Exception error) {
        errorReason = error == null ? null : error.getMessage();
        ECLogger.e(TAG, "init error %s", errorReason);
    }

    /** Logs in again with the parameters kept from the last login, if any. */
    public final void startAuth() {
        YuntxAuthParameters params = AppContextHolder.getAuthParam();
        if (params != null) {
            login(params);
        }
    }

    public final void release() {
        // Clearing controlManager makes isInitialized, isAvailable and login return false until
        // setControlManager runs again.
        online = false;
        controlManager = null;
    }

    private void notifyConnectState(ECDevice.ECConnectState state, int reason) {
        ECCoreDispatcherCallback callback = AppContextHolder.getDispatcher();
        // With no callback registered the state change goes nowhere; a RemoteException from the
        // client is only logged.
        if (callback == null) {
            return;
        }
        try {
            callback.onConnectStateChanged(state.ordinal(), reason);
        } catch (RemoteException e) {
            ECLogger.warn(TAG, e, "notify connect state fail");
        }
    }

    @Override
    public boolean login(YuntxAuthParameters params) {
        // Rejection happens before anything is stored, so the earlier parameters stay available to
        // startAuth.
        if (!isInitialized() || params == null || !params.isValid()) {
            return false;
        }
        AppContextHolder.setAuthParam(params);
        online = false;
        notifyConnectState(ECDevice.ECConnectState.CONNECTING, 100);
        ReturnValue result;
        try {
            // AccountManager.connect returns text that ReturnValue parses, and success here only
            // means the request was accepted. UnsatisfiedLinkError covers a native library that is
            // not loaded; its message becomes getErrorReason.
            result = ReturnValue.parse(AccountManager.connect(params));
        } catch (UnsatisfiedLinkError e) {
            ECLogger.logException(TAG, e, "connect fail");
            errorReason = e.getMessage();
            notifyConnectState(ECDevice.ECConnectState.CONNECT_FAILED, 100);
            return false;
        }
        if (!result.isSuccess()) {
            notifyConnectState(ECDevice.ECConnectState.CONNECT_FAILED, 100);
        }
        return result.isSuccess();
    }

    @Override
    public Connector onEventRegister(int registerResult, String message, EventCallBackHandler handler) {
        Connector connector = Connector.parse(message);
        // Only code 200 counts as online; any other code is reported as CONNECT_FAILED with that
        // code as the reason, and no Connector is returned.
        online = registerResult == SUCCESS;
        notifyConnectState(online ? ECDevice.ECConnectState.CONNECT_SUCCESS
                : ECDevice.ECConnectState.CONNECT_FAILED, registerResult);
        return online ? connector : null;
    }

    @Override
    public void onUserEvent(String message, int cookies) {
        ECLogger.debug(TAG, "user event %s serial %d", message, cookies);
    }

    @Override
    public void onSessionState(boolean disconnect) {
        // A dropped session is reported as CONNECTING rather than failed; the next onEventRegister
        // sets the outcome.
        if (disconnect) {
            online = false;
            notifyConnectState(ECDevice.ECConnectState.CONNECTING, 100);
        }
    }

    @Override
    public void logout(String notifyMode) {
        // Clearing the stored parameters first keeps startAuth from logging back in after logout.
        AppContextHolder.setAuthParam(null);
        online = false;
        int code = SUCCESS;
        try {
            // A nonzero native disconnect result is reported to the client as 170013; otherwise,
            // or when not initialized, the code is 200.
            if (isInitialized() && AccountManager.disconnect() != 0) {
                code = 170013;
            }
        } catch (UnsatisfiedLinkError e) {
            ECLogger.logException(TAG, e, "disconnect fail");
        }
        ECCoreDispatcherCallback callback = AppContextHolder.getDispatcher();
        if (callback != null) {
            try {
                callback.onLogout(code);
            } catch (RemoteException e) {
                ECLogger.warn(TAG, e, "notify logout fail");
            }
        }
    }

    @Override
    public boolean isAvailable() {
        return isInitialized();
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public boolean isSupportMedia() {
        return ClientFeatures.isMediaSupported() && VoipCore.getVoipManager() != null;
    }

    @Override
    public boolean isSupportMeeting() {
        // Meetings need media support and a build that is not voice-only.
        return isSupportMedia() && !ClientFeatures.isVoiceOnly();
    }

    @Override
    public String getErrorReason() {
        return errorReason == null ? "(unknown error)" : errorReason;
    }

    @Override
    public void registerCallback(ECCoreDispatcherCallback callback) {
        AppContextHolder.setDispatcher(callback);
    }

    @Override
    public void unregisterCallback(ECCoreDispatcherCallback callback) {
        // The argument is not compared: any unregister clears the single stored dispatcher.
        AppContextHolder.setDispatcher(null);
    }

    @Override
    public void setNotifyOptions(ECNotifyOptions options) {
        NotifySettings.setOptions(options);
    }

    @Override
    public String setPresence(String type) {
        // type must be an ECPresenceType constant name, or valueOf throws
        // IllegalArgumentException; the native call gets that constant's ordinal.
        return NativeInterface.publishPresence(ECPresenceType.valueOf(type).ordinal(), 0, "");
    }

    @Override
    public String setPersonInfo(PersonInfo info) {
        return EventCallBackHandler.updatePersonInfo(info);
    }

    @Override
    public String getPersonInfo(String userId) {
        return EventCallBackHandler.queryPersonInfo(userId);
    }

    @Override
    public String getUserState(String userId) {
        return NativeInterface.getUserState(userId);
    }

    @Override
    public void setPrivateCloud(String companyId, String restAddress) {
        CoreControlManager.setPrivateCloud(companyId, restAddress);
    }

    @Override
    public void setPrivateCloudEnabled(boolean enabled) {
        CoreControlManager.setSandboxMode(enabled);
    }

    @Override
    public SdkConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    @Override
    public ChatService getChatService() {
        // Null when no listener of that kind has been registered.
        return AppContextHolder.getListener(IMListener.class);
    }

    @Override
    public IGroupService getGroupService() {
        return AppContextHolder.getListener(EMECDaoListener.class);
    }

    @Override
    public RemoteService getDeskService() {
        return AppContextHolder.getListener(DeskManagerService.class);
    }

    @Override
    public IBinder getVoIPService() {
        return VoipCore.getVoipManager();
    }

    /**
     * Both VoIP getters return the same manager binder.
     */
    @Override
    public IBinder getVoIPSetupService() {
        return VoipCore.getVoipManager();
    }

    @Override
    public IBinder getMeetingService() {
        return null;
    }
}
