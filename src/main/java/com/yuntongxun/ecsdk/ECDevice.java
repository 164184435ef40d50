package com.yuntongxun.ecsdk;

import android.app.PendingIntent;
import android.content.Context;

import com.yuntongxun.ecsdk.core.SdkCoreManager;
import com.yuntongxun.ecsdk.core.setup.SetupHelper;
import com.yuntongxun.ecsdk.core.GroupMarker;

/**
 * 设备自身相关管理接口，提供如初始化、登录、登出、以及即时通讯模块管理类的获取接口，
 * 大多数接口需要在确认SDK初始化成功后才能正确使用。
 * <p/>
 * 可在登出或程序退出中调用反初始化{@link #unInitial()} SDK实现资源的释放。
 *
 * <p>
 * <pre class="prettyprint">
 *     // 注册设备SDK初始化成功状态监听
 *     ECDevice.initial(this, new ECDevice.InitListener() {
 *         <span class="comment">// 设备SDK初始化成功</span>
 *         public void onInitialized() {
 *           ...
 *           <span class="comment">// 调用登录接口</span>
 *           ECDevice.login(ECInitParams);
 *         }
 *
 *         <span class="comment">// 设备SDK初始化异常</span>
 *         public void onError(Exception exception) {
 *             Log.e(TAG, exception.getMessage());
 *  		}
 *     });
 * </pre>
 * SDK提供了群组{@link ECGroupManager}、终端消息{@link ECChatManager}、工作台消息{@link ECDeskManager} 等管理类的接口
 * <p/>
 * 若需要使用音视频功能需要提前调用 {@link #isSupportMedia} 判断是否支持.
 *
 * @see ECGroupManager   群组管理相关接口
 * @see ECChatManager    终端消息管理相关接口
 * @see ECDeskManager    工作台消息管理相关接口
 */
public class ECDevice {

    /**
     * All members are static and delegate to SdkCoreManager.getInstance(), so this class is never
     * instantiated and keeps no state of its own.
     */
    private ECDevice() {
    }

    /**
     * 同步所有离线消息。
     */
    public static final int SYNC_OFFLINE_MSG_ALL = -1;

    /**
     * 来电Intent中的附加字段键
     */
    public static final String CALLTYPE = "com.ccp.phone.call_type";
    /**
     * More extra keys read from the incoming-call Intent, alongside CALLTYPE. They all share the
     * "com.ccp.phone." prefix.
     */
    public static final String CALLID = "com.ccp.phone.callId";
    public static final String CALLER = "com.ccp.phone.caller";
    public static final String REMOTE = "com.ccp.phone.remote";

    /**
     * 来电Intent中的会议号字段键
     */
    public static final String MEETING_NO = "com.ccp.phone.meeting_no";

    /**
     * 判断SDK是否已经初始化.
     *
     * @return 是否已初始化
     */
    public static boolean isInitialized() {
        // Reports the state held by SdkCoreManager. Check it before calling methods that need a
        // completed initial.
        return SdkCoreManager.getInstance().isInitialized();
    }

    /**
     * SDK是否支持音视频功能
     *
     * @return 是否支持
     */
    public static boolean isSupportMedia() {
        // The class Javadoc requires this check before using any audio or video feature.
        return SdkCoreManager.getInstance().isSupportMedia();
    }

    /**
     * 设置私有云地址.
     *
     * @param address [IP,HOST,URL]
     * @param port    as port
     */
    public static void setPrivateCloud(String address, String port) {
        SdkCoreManager.getInstance().setPrivateCloud(address, port);
    }

    /**
     * 切换服务器环境
     *
     * @param debug 是否启用测试环境
     */
    public static void switchServerEvn(boolean debug) {
        SdkCoreManager.getInstance().switchServerEnv(debug);
    }

    /**
     * 设置服务器配置
     *
     * @param context 上下文
     * @param config  服务器配置
     * @return 是否设置成功
     */
    public static boolean initServer(Context context, String config) {
        // Success comes back as a boolean from SetupHelper, as it does for initServerFromLocal.
        // Callers should check it.
        return SetupHelper.initServer(context, config);
    }

    /**
     * 从本地设置服务器配置
     *
     * @param context 上下文
     * @param config  服务器配置
     * @return 是否设置成功
     */
    public static boolean initServerFromLocal(Context context, String config) {
        return SetupHelper.initServerFromLocal(context, config);
    }

    /**
     * 重置服务器配置
     *
     * @param context 上下文
     */
    public static void resetServer(Context context) {
        SetupHelper.resetServer(context);
    }

    /**
     * 初始化SDK,并设置初始化状态监听回调
     *
     * @param sdkMainClass  应用上下文
     * @param errorListener 初始化状态监听接口
     */
    public static void initial(Context sdkMainClass, ECDevice.InitListener errorListener) {
        // Both arguments are checked here, so a null fails fast with IllegalArgumentException
        // before reaching SdkCoreManager. The context is checked first.
        if (null == sdkMainClass) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        if (null == errorListener) {
            throw new IllegalArgumentException("Listener cannot be null");
        }
        // The result arrives through errorListener. Per the class example, login belongs in
        // onInitialized, not directly after this call returns.
        SdkCoreManager.getInstance().initialize(sdkMainClass, errorListener);
    }

    /**
     * 反初始化SDK
     */
    public static void unInitial() {
        // 回收资源
        SdkCoreManager.getInstance().unInitialize();
    }

    /**
     * 设备登录接口,需要在所有业务操作执行之前完成，注意输入参数的完整性，否则将会鉴权失败。
     *
     * @param inInitParams 输入登录需要的必要参数{@link com.yuntongxun.ecsdk.ECInitParams} 登录所需的相关信息
     */
    public static void login(ECInitParams inInitParams) {
        // Only null is rejected here. Params with missing fields still pass this check and fail
        // later at authentication, as the Javadoc warns.
        if (null == inInitParams) {
            throw new IllegalArgumentException("inInitParams cannot be null");
        }
        // 登录
        SdkCoreManager.getInstance().login(inInitParams);
    }

    /**
     * 注销
     *
     * @param receiver 是否需要接收离线通知
     * @param listener 注销完成提醒
     */
    public static void logout(ECDevice.NotifyMode receiver, ECDevice.OnLogoutListener listener) {
        // Neither argument is checked here; both go straight to SdkCoreManager.
        SdkCoreManager.getInstance().logout(receiver, listener);
    }

    /**
     * 注销
     *
     * @param listener 注销完成提醒
     */
    public static void logout(ECDevice.OnLogoutListener listener) {
        // Defaults to NOT_NOTIFY, so this overload never asks for offline message notices after
        // logout.
        logout(ECDevice.NotifyMode.NOT_NOTIFY, listener);
    }

    /**
     * 设置登录状态
     *
     * @param status   所需设置的类型 {@link com.yuntongxun.ecsdk.ECPresenceType}
     * @param listener {@link ECDevice.OnSetPresenceListener}
     */
    public static void publishPresence(ECPresenceType status, ECDevice.OnSetPresenceListener listener) {
        SdkCoreManager.getInstance().publishPresence(status, listener);
    }

    /**
     * 获取用户的在线状态信息
     *
     * @param userId     用户账号
     * @param onICSFnMsg 执行结果回调
     */
    public static void getUserState(String userId, ECDevice.OnGetUserStateListener onICSFnMsg) {
        SdkCoreManager.getInstance().getUserState(userId, onICSFnMsg);
    }

    /**
     * 设置用户信息
     *
     * @param info     PersonInfo 想要设置的用户信息
     * @param listener 执行结果回调
     * @see com.yuntongxun.ecsdk.PersonInfo
     */
    public static void setPersonInfo(PersonInfo info, ECDevice.OnSetPersonInfoListener listener) {
        SdkCoreManager.getInstance().setPersonInfo(info, listener);
    }

    /**
     * 获取用户信息
     *
     * @param userId   用户账号
     * @param listener 执行结果回调
     * @see com.yuntongxun.ecsdk.PersonInfo
     */
    public static void getPersonInfo(String userId, ECDevice.OnGetPersonInfoListener listener) {
        SdkCoreManager.getInstance().getPersonInfo(userId, listener);
    }

    /**
     * 绑定ECDevice自定义PendingIntent
     *
     * @param pi 自定义PendingIntent
     */
    public static void setPendingIntent(PendingIntent pi) {
        SdkCoreManager.getInstance().setPendingIntent(pi);
    }

    /**
     * 设置SDK提醒选项类
     *
     * @param options 提醒选项类 {@link com.yuntongxun.ecsdk.ECNotifyOptions}
     */
    public static void setNotifyOptions(ECNotifyOptions options) {
        SdkCoreManager.getInstance().setNotifyOptions(options);
    }

    /**
     * 设置设备网络连接状态回调接口,若网络处于新状态则会触发此回调
     *
     * @param listener 网络状态检查监听回调{@link ECDevice.OnECDeviceConnectListener}
     */
    public static void setOnDeviceConnectListener(ECDevice.OnECDeviceConnectListener listener) {
        SdkCoreManager.getInstance().setOnDeviceConnectListener(listener);
    }

    /**
     * 设置消息接收监听
     *
     * @param receiver 消息接收监听回调
     */
    public static void setOnChatReceiveListener(OnChatReceiveListener receiver) {
        SdkCoreManager.getInstance().setOnChatReceiveListener(receiver);
    }

    /**
     * 获取即时通讯管理类
     *
     * @return 即时通讯管理类
     */
    public static ECChatManager getECChatManager() {
        return SdkCoreManager.getInstance().getChatManager();
    }

    /**
     * 获取工作台信息管理类
     *
     * @return 工作台信息管理类
     */
    public static ECDeskManager getECDeskManager() {
        return SdkCoreManager.getInstance().getDeskManager();
    }

    /***
     * 获取VoIP通话管理类
     *
     * @return  VoIP通话管理类
     */
    public static ECVoIPCallManager getECVoIPCallManager() {
        return SdkCoreManager.getInstance().getVoIPCallManager();
    }

    /***
     *  获取VoIP设置管理类
     * @return  VoIP设置管理类
     */
    public static ECVoIPSetupManager getECVoIPSetupManager() {
        return SdkCoreManager.getInstance().getVoIPSetupManager();
    }

    /**
     * 获取群组管理类
     *
     * @return 群组管理类
     */
    public static ECGroupManager getECGroupManager() {
        return SdkCoreManager.getInstance().getGroupManager();
    }

    /***
     * 获取多媒体会议实例类
     *
     * @return 多媒体会议实例类
     */
    public static ECMeetingManager getECMeetingManager() {
        return SdkCoreManager.getInstance().getMeetingManager();
    }

    /**
     * 获取设备的在线状态.
     *
     * @return 在线状态
     */
    public static ECDevice.ECDeviceState getECDeviceOnlineState() {
        // Returns one of the two ECDevice.ECDeviceState constants, ONLINE or OFFLINE.
        return SdkCoreManager.getInstance().getDeviceState();
    }

    /**
     * SDK网络状态类型
     */
    public enum ECConnectState {
        /**
         * SDK连接服务器成功
         */
        CONNECT_SUCCESS,

        /**
         * SDK正在连接服务器，处于连接状态
         */
        CONNECTING,

        /**
         * SDK连接服务器失败，其中error代表SDK连接失败的原因
         */
        CONNECT_FAILED;
    }

    /**
     * 设备的在线状态.
     */
    public enum ECDeviceState {
        /**
         * 设备SDK已经登录成功！
         */
        ONLINE,
        /**
         * 设备SDK当前未登录。
         */
        OFFLINE;
    }

    /**
     * 初始化监听状态回调接口
     */
    public interface InitListener {

        /**
         * SDK初始化成功,需要在初始化状态回调中作登录接口调用
         */
        void onInitialized();

        /**
         * SDK初始化失败回调
         *
         * @param exception 初始化异常
         */
        void onError(Exception exception);
    }

    /**
     * 登出通知模式
     */
    public enum NotifyMode {
        /**
         * 登出后不需要接收离线消息提醒
         */
        NOT_NOTIFY,

        /**
         * 登出后需要接收离线消息提醒
         */
        IN_NOTIFY;
    }

    /**
     * 设备连接和断开通知
     */
    public interface OnECDeviceConnectListener {
        /**
         * 设备连接成功回调
         */
        void onConnect();

        /**
         * 连接断开回调
         *
         * @param error 错误信息
         */
        void onDisconnect(ECError error);

        /**
         * 设备连接中、连接和失败状态回调,状态见{@link ECDevice.ECConnectState}
         *
         * @param state 连接状态
         * @param error 错误提醒
         */
        void onConnectState(ECDevice.ECConnectState state, ECError error);
    }

    /**
     * Callback for getPersonInfo. It receives the error and the fetched PersonInfo.
     */
    public interface OnGetPersonInfoListener extends GroupMarker {

        /**
         * 获取用户信息的回调方法
         *
         * @param error 云通讯错误码
         * @param info  PersonInfo 用户信息 @see PersonInfo
         */
        void onGetPersonInfoComplete(ECError error, PersonInfo info);
    }

    /**
     * 获取用户在线状态回调接口
     *
     * @see com.yuntongxun.ecsdk.ECDevice#getUserState(String,
     * ECDevice.OnGetUserStateListener)
     */
    public interface OnGetUserStateListener extends GroupMarker {
        /**
         * 获取用户在线状态信息回调
         *
         * @param error 错误码(错误说明)
         * @param state ECUserState 用户在线信息
         */
        void onGetUserState(ECError error, ECUserState state);
    }

    /**
     * 注销完成回调接口
     */
    public interface OnLogoutListener {

        /**
         * 注销完成
         */
        void onLogout();
    }

    /**
     * Callback for setPersonInfo. It reports the error and the PersonInfo version number.
     */
    public interface OnSetPersonInfoListener extends GroupMarker {

        /**
         * 设置用户信息的回调方法
         *
         * @param error   云通讯错误码
         * @param version PersonInfo 用户信息版本号
         */
        void onSetPersonInfoComplete(ECError error, int version);
    }

    /**
     * Callback for publishPresence. Only the error is reported; no state is echoed back.
     */
    public interface OnSetPresenceListener extends GroupMarker {
            /**
             * 设置登陆状态的监听接口方法
             *
             * @param error 云通讯错误码
             */
            void onSetPresence(ECError error);

        }
}
