/*
 * Process-wide core of the SDK client: one singleton holds an ECCoreDispatcher and builds the
 * chat, group, desk, VoIP and meeting managers from the services it hands out. setDispatcher must
 * come before initialize, which reads those services, and login registers this manager's
 * dispatcher callback before asking the dispatcher to log in. The presence, person-info and
 * user-state calls share one pattern: the dispatcher returns an encoded ReturnValue; on success
 * the listener is parked in CallbackRegistry for the asynchronous reply, otherwise the listener
 * gets the error at once. destroy releases every manager, unregisters from the dispatcher and
 * drops the singleton.
 */
package com.yuntongxun.ecsdk.core;

import android.app.PendingIntent;
import android.content.Context;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDeskManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.ECNotifyOptions;
import com.yuntongxun.ecsdk.ECPresenceType;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.core.account.CallbackRegistry;
import com.yuntongxun.ecsdk.core.account.CallbackRegistry.PendingCallback;
import com.yuntongxun.ecsdk.core.app.ECCoreDispatcher;
import com.yuntongxun.ecsdk.core.app.ECCoreDispatcherCallback;
import com.yuntongxun.ecsdk.core.service.ChatService;
import com.yuntongxun.ecsdk.core.ipc.SdkConnectionInfo;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.setup.SetupHelper;
import com.yuntongxun.ecsdk.core.setup.YuntxAuthParameters;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.core.voip.VoIPManagerImpl;
import com.yuntongxun.ecsdk.core.voip.meeting.MeetingManagerImpl;

public class ECCoreManager {
    ECDevice.OnECDeviceConnectListener connectListener;
    private GroupManagerImpl groupManager;
    private MessagingController chatManager;
    protected VoIPManagerImpl voipManager;
    private MeetingManagerImpl meetingManager;
    ECDevice.OnLogoutListener logoutListener;
    OnChatReceiveListener chatReceiveListener;
    private PendingIntent pendingIntent;
    private YuntxAuthParameters authParameters;
    static final String tag;
    private ECCoreDispatcher dispatcher;
    /**
     * Handed to the dispatcher at each login so the dispatcher can call back into this manager.
     */
    private final ECCoreDispatcherCallback dispatcherCallback = new CoreDispatcherCallback(this);
    private VideoCaptureController mediaConfig;
    private DeskManagerImpl deskManager;
    /**
     * Single shared manager; getInstance creates it lazily and destroy clears it.
     */
    private static ECCoreManager instance;
    /**
     * Application context, fixed at construction and kept through destroy, whereas context is
     * cleared there.
     */
    private final Context appContext;
    private Context context;

    private ECCoreManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.context = context;
    }

    /**
     * Synchronized so racing first calls still create one manager; the first caller's context is
     * kept and later context arguments are ignored until destroy clears the instance.
     */
    public static synchronized ECCoreManager getInstance(Context context) {
        if (instance == null) {
            instance = new ECCoreManager(context);
        }

        return instance;
    }

    /**
     * Asks the dispatcher whether meetings are supported; no dispatcher or a RemoteException both
     * read as false.
     */
    private boolean isMeetingSupported() {
        boolean supported = false;

        try {
            if (this.dispatcher != null) {
                supported = this.dispatcher.isSupportMeeting();
            } else {
                ECLogger.e(tag, " isSupportMeeting error , dispatcher null");
            }
        } catch (RemoteException e) {
            ECLogger.e(tag, e, "get RemoteException on isSupportMeeting");
        }

        return supported;
    }

    /**
     * Builds the feature managers from dispatcher services, so setDispatcher must have run first.
     * Chat, group and desk managers come first; the capture controller and VoIP manager only when
     * media is supported, and the meeting manager only when meetings are supported too. A
     * RemoteException stops the sequence, leaving the later managers null.
     */
    public final void initialize() {
        ECCoreDispatcher coreDispatcher = this.dispatcher;

        try {
            ChatService chatService = coreDispatcher.getChatService();
            this.chatManager = MessagingController.getInstance(this.context, chatService, this);
            this.groupManager = GroupManagerImpl.getInstance(this.context, coreDispatcher.getGroupService(), this);
            this.deskManager = new DeskManagerImpl(coreDispatcher.getDeskService());
            if (this.isMediaSupported()) {
                // One capture controller, built from the connection info, is shared with the VoIP
                // manager below.
                this.mediaConfig = new VideoCaptureController(coreDispatcher.getConnectionInfo());
                this.voipManager = VoIPManagerImpl.create(coreDispatcher.getVoIPService(), coreDispatcher.getVoIPSetupService());
                // If create yields no VoIP manager the controller is not attached, and the VoIP
                // getters later return null.
                if (this.voipManager != null) {
                    this.voipManager.setCaptureController(this.mediaConfig);
                }

                if (this.isMeetingSupported()) {
                    this.meetingManager = new MeetingManagerImpl(this, coreDispatcher.getMeetingService());
                }
            } else {
                ECLogger.d(tag, "SDK not support media.");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    public final void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    /**
     * Logs out: keeps the listener in logoutListener, then asks the dispatcher to log out with the
     * mode's enum name, using NOT_NOTIFY when mode is null.
     */
    public final void setNotifyMode(ECDevice.NotifyMode mode, ECDevice.OnLogoutListener listener) {
        this.logoutListener = listener;
        if (this.dispatcher != null) {
            try {
                ECDevice.NotifyMode notifyMode = mode == null?ECDevice.NotifyMode.NOT_NOTIFY:mode;
                this.dispatcher.logout(notifyMode.name());
            } catch (RemoteException e) {
                ECLogger.e(tag, e, "get RemoteException");
            }
        } else {
            // With no dispatcher the listener is told right away, so it must be non-null on this
            // path.
            listener.onLogout();
        }

    }

    public final void setConnectListener(ECDevice.OnECDeviceConnectListener listener) {
        this.connectListener = listener;
    }

    public final void setNotifyOptions(ECNotifyOptions options) {
        if (options == null) {
            ECLogger.e(tag, "init notify options fail");
        } else if (this.dispatcher == null) {
            ECLogger.e(tag, " setNotifyOptions error , dispatcher null");
        } else {
            try {
                this.dispatcher.setNotifyOptions(options);
            } catch (RemoteException e) {
                ECLogger.e(tag, e, "get RemoteException on getUserState");
            }
        }

    }

    /**
     * A missing type fails at once with code 170002; otherwise the shared ReturnValue pattern
     * below runs. The listener may be null, in which case errors are dropped.
     */
    public final void setPresence(ECPresenceType type, ECDevice.OnSetPresenceListener listener) {
        if (type == null) {
            ECLogger.e(tag, "set presence type fail , ECPresenceType null");
            if (listener != null) {
                listener.onSetPresence(StringUtils.buildError(170002));
            }

        } else {
            // Default code reported if the remote call throws; a parsed failure overwrites it with
            // its own code.
            int code = 170013;

            try {
                // ReturnValue.parse decodes the dispatcher's string reply; its success flag picks
                // between parking the listener and failing now.
                ReturnValue result = ReturnValue.parse(this.dispatcher.setPresence(type.name()));
                if (result.isSuccess()) {
                    // The listener waits in CallbackRegistry under this result, with no data,
                    // until the reply comes; returning skips the immediate error below.
                    CallbackRegistry.register(result, new PendingCallback((Object)null, listener));
                    return;
                }

                code = result.getRetValue();
            } catch (RemoteException e) {
                ECLogger.e(tag, e, "get RemoteException on publishPresence");
            }

            if (listener != null) {
                listener.onSetPresence(StringUtils.buildError(code));
            }

        }
    }

    public final void setChatReceiveListener(OnChatReceiveListener listener) {
        this.chatReceiveListener = listener;
    }

    public final void setPersonInfo(PersonInfo info, ECDevice.OnSetPersonInfoListener listener) {
        if (info == null) {
            ECLogger.e(tag, "set user info error info null");
            if (listener != null) {
                listener.onSetPersonInfoComplete(StringUtils.buildError(170002), 0);
            }

        } else {
            int code = 170013;

            try {
                ReturnValue result = ReturnValue.parse(this.dispatcher.setPersonInfo(info));
                if (result.isSuccess()) {
                    // Here the PersonInfo itself is stored as the pending data next to the
                    // listener.
                    CallbackRegistry.register(result, new PendingCallback(info, listener));
                    return;
                }

                code = result.getRetValue();
            } catch (RemoteException e) {
                ECLogger.e(tag, e, "get RemoteException on getUserState");
            }

            if (listener != null) {
                listener.onSetPersonInfoComplete(StringUtils.buildError(code), 0);
            }

        }
    }

    /**
     * A null argument is ignored, so this can replace but never clear the dispatcher; only destroy
     * clears it.
     */
    public final void setDispatcher(ECCoreDispatcher dispatcher) {
        if (dispatcher != null) {
            this.dispatcher = dispatcher;
        }

    }

    /**
     * Same pattern as setPresence: a null or empty id fails with 170002, and on success the id is
     * kept as the pending data.
     */
    public final void getPersonInfo(String userId, ECDevice.OnGetPersonInfoListener listener) {
        if (StringUtils.isNullOrEmpty(userId)) {
            ECLogger.e(tag, "get user info error info null");
            if (listener != null) {
                listener.onGetPersonInfoComplete(StringUtils.buildError(170002), (PersonInfo)null);
            }

        } else {
            int code = 170013;

            try {
                ReturnValue result = ReturnValue.parse(this.dispatcher.getPersonInfo(userId));
                if (result.isSuccess()) {
                    CallbackRegistry.register(result, new PendingCallback(userId, listener));
                    return;
                }

                code = result.getRetValue();
            } catch (RemoteException e) {
                ECLogger.e(tag, e, "get RemoteException on getUserState");
            }

            if (listener != null) {
                listener.onGetPersonInfoComplete(StringUtils.buildError(code), (PersonInfo)null);
            }

        }
    }

    /**
     * Follows the getPersonInfo pattern with the user id as pending data; errors pass null as the
     * state.
     */
    public final void getUserState(String userId, ECDevice.OnGetUserStateListener listener) {
        if (StringUtils.isNullOrEmpty(userId)) {
            ECLogger.e(tag, "query user state error userid null");
            if (listener != null) {
                listener.onGetUserState(StringUtils.buildError(170002), null);
            }

        } else {
            int code = 170013;

            try {
                ReturnValue result = ReturnValue.parse(this.dispatcher.getUserState(userId));
                if (result.isSuccess()) {
                    CallbackRegistry.register(result, new PendingCallback(userId, listener));
                    return;
                }

                code = result.getRetValue();
            } catch (RemoteException e) {
                ECLogger.e(tag, e, "get RemoteException on getUserState");
            }

            if (listener != null) {
                listener.onGetUserState(StringUtils.buildError(code), null);
            }

        }
    }

    public final void setPrivateCloud(String companyId, String restAddress) {
        if (this.dispatcher == null) {
            ECLogger.e(tag, " setPrivateCloud error , dispatcher null");
        } else {
            try {
                this.dispatcher.setPrivateCloud(companyId, restAddress);
            } catch (RemoteException e) {
                ECLogger.e(tag, e, "get RemoteException on setPrivateCloud");
            }
        }

    }

    /**
     * SetupHelper.prepare runs with the application context before the flag reaches the
     * dispatcher.
     */
    public final void setPrivateCloudEnabled(boolean enabled) {
        if (this.dispatcher == null) {
            ECLogger.e(tag, " setPrivateCloud error , dispatcher null");
        } else {
            try {
                SetupHelper.prepare(this.appContext);
                this.dispatcher.setPrivateCloudEnabled(enabled);
            } catch (RemoteException e) {
                ECLogger.e(tag, e, "get RemoteException on setPrivateCloud");
            }
        }
    }

    /**
     * Registers dispatcherCallback before logging in, so replies to this login can reach this
     * manager, and gives the VoIP manager the pending intent, so setPendingIntent must be called
     * before login to take effect. Parameters are stored even with no dispatcher; the result is
     * false then, or when a RemoteException occurs.
     */
    public final boolean login(YuntxAuthParameters parameters) {
        boolean result = false;

        try {
            if (this.dispatcher != null) {
                this.dispatcher.registerCallback(this.dispatcherCallback);
            }

            this.authParameters = parameters;
            if (this.voipManager != null) {
                this.voipManager.setPendingIntent(this.pendingIntent);
            }

            if (this.dispatcher != null) {
                result = this.dispatcher.login(this.authParameters);
            }
        } catch (RemoteException e) {
            ECLogger.e(tag, e, "get RemoteException");
        }

        return result;
    }

    /**
     * Null when no dispatcher is set or the remote call fails.
     */
    public final SdkConnectionInfo getServerInfo() {
        try {
            if (this.dispatcher != null) {
                return this.dispatcher.getConnectionInfo();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    public final boolean isAvailable() {
        boolean available = false;

        try {
            if (this.dispatcher != null && this.dispatcher.isAvailable()) {
                available = true;
            }
        } catch (RemoteException e) {
            ECLogger.e(tag, e, "get RemoteException on isAvailable for mDispatcher");
        }

        return available;
    }

    public final boolean hasAuthParameters() {
        return this.authParameters != null;
    }

    public final YuntxAuthParameters getAuthParameters() {
        return this.authParameters;
    }

    /**
     * Falls back to "(unknown error)" when no dispatcher is set or the remote call throws.
     */
    public final String getErrorReason() {
        if (this.dispatcher != null) {
            try {
                return this.dispatcher.getErrorReason();
            } catch (RemoteException e) {
                ECLogger.e(tag, e, "get RemoteException");
            }
        }

        return "(unknown error)";
    }

    /**
     * Clears pending callbacks first, then releases each manager, unregisters from the dispatcher
     * and drops every listener and the singleton; appContext and dispatcherCallback are the fields
     * left. After this getInstance returns a new manager that needs setDispatcher and initialize
     * again.
     */
    public final void destroy() {
        CallbackRegistry.clear();
        if (this.chatManager != null) {
            this.chatManager.release();
            this.chatManager = null;
        }

        if (this.groupManager != null) {
            this.groupManager.release();
            this.groupManager = null;
        }

        if (this.voipManager != null) {
            this.voipManager.release();
            this.voipManager = null;
        }

        if (this.deskManager != null) {
            this.deskManager.release();
            this.deskManager = null;
        }

        if (this.meetingManager != null) {
            this.meetingManager.release();
            this.meetingManager = null;
        }

        if (this.dispatcher != null) {
            try {
                // null is passed, not dispatcherCallback; if this call throws, the dispatcher
                // reference is kept.
                this.dispatcher.unregisterCallback((ECCoreDispatcherCallback)null);
                this.dispatcher = null;
            } catch (RemoteException e) {
                ECLogger.e(tag, e, "get RemoteException on unregisterCallback ");
            }
        }

        this.mediaConfig = null;
        this.logoutListener = null;
        this.pendingIntent = null;
        this.chatReceiveListener = null;
        this.connectListener = null;
        this.authParameters = null;
        this.context = null;
        instance = null;
    }

    /**
     * Unlike the group, desk and meeting getters, this checks the manager itself, so it returns
     * null until initialize has built it.
     */
    public final ECChatManager getChatManager() {
        MessagingController manager;
        if (this.chatManager == null) {
            ECLogger.e(tag, "ECSDK not ready ECChatManager null");
            manager = null;
        } else {
            manager = this.chatManager;
        }

        return manager;
    }

    /**
     * Gated on the dispatcher, yet the result is still null if initialize never ran or stopped
     * before building the group manager.
     */
    public final ECGroupManager getGroupManager() {
        GroupManagerImpl manager;
        if (this.dispatcher == null) {
            ECLogger.e(tag, "ECSDK not ready ECGroupManager null");
            manager = null;
        } else {
            manager = this.groupManager;
        }

        return manager;
    }

    public final ECDeskManager getDeskManager() {
        DeskManagerImpl manager;
        if (this.dispatcher == null) {
            ECLogger.e(tag, "ECSDK not ready ECDeskManager null");
            manager = null;
        } else {
            manager = this.deskManager;
        }

        return manager;
    }

    /**
     * Null unless initialize found media support and create returned a manager.
     */
    public final ECVoIPCallManager getVoIPCallManager() {
        VoIPManagerImpl manager;
        if (this.voipManager == null) {
            ECLogger.e(tag, "ECSDK not support ECVoIPCallManager null");
            manager = null;
        } else {
            manager = this.voipManager;
        }

        return manager;
    }

    /**
     * Returns the same VoIPManagerImpl as getVoIPCallManager, through its setup interface.
     */
    public final ECVoIPSetupManager getVoIPSetupManager() {
        VoIPManagerImpl manager;
        if (this.voipManager == null) {
            ECLogger.e(tag, "ECSDK not support ECVoIPSetupManager null");
            manager = null;
        } else {
            manager = this.voipManager;
        }

        return manager;
    }

    /**
     * Null when meetings or media were reported unsupported at initialize, even with a dispatcher
     * set.
     */
    public final ECMeetingManager getMeetingManager() {
        MeetingManagerImpl manager;
        if (this.dispatcher == null) {
            ECLogger.e(tag, "ECSDK not support ECMeetingManager null");
            manager = null;
        } else {
            manager = this.meetingManager;
        }

        return manager;
    }

    /**
     * Public counterpart of the meeting check: no dispatcher or a RemoteException read as
     * unsupported.
     */
    public final boolean isMediaSupported() {
        boolean supported = false;

        try {
            if (this.dispatcher != null) {
                supported = this.dispatcher.isSupportMedia();
            } else {
                ECLogger.e(tag, " isSupportMedia error , dispatcher null");
            }
        } catch (RemoteException e) {
            ECLogger.e(tag, e, "get RemoteException on isSupportMedia");
        }

        return supported;
    }

    /**
     * The && keeps a null dispatcher from being called; a RemoteException also reads as offline.
     */
    public final boolean isOnline() {
        boolean online = false;

        try {
            online = this.dispatcher != null && this.dispatcher.isOnline();
        } catch (RemoteException e) {
            ECLogger.e(tag, e, "get RemoteException on isOnline");
        }

        return online;
    }

    static {
        tag = ECLogger.getTag(ECCoreManager.class);
    }
}
