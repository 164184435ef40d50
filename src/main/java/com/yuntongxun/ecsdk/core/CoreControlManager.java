/*
 * Holds the single process-wide manager that brings the native engine and its cores up in a fixed
 * order and records which cores started. Static setters push network, private-cloud and
 * server-mode settings into ConfigStore and the native layer. getInstance does all startup work
 * once under a class lock. ClientServiceImpl.destroy reads the bm/bo/bp flags to tear down only
 * the cores that started, then clears instance.
 */
package com.yuntongxun.ecsdk.core;

import android.content.Context;

import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.config.ConfigStore;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.NetworkState;
import com.yuntongxun.ecsdk.core.util.PermissionRequester;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.core.jni.IVoIPNative;
import com.yuntongxun.ecsdk.core.jni.NativeInterface;
import com.yuntongxun.ecsdk.core.setup.ClientFeatures;
import com.yuntongxun.ecsdk.booter.SystemConfigPrefs;
import com.yuntongxun.ecsdk.exception.ECClientException;
import com.yuntongxun.ecsdk.platformtools.ECLBSManager;

/**
 * 组件管理模块的实现对象
 *
 */
public class CoreControlManager {

	public final static String logTag = ECLogger.getLogTag(CoreControlManager.class);
	
	/**
	 * 系统全局上下文对象
	 */
    Context context = null;
    
    /**
     * 实例对象
     */
    volatile static CoreControlManager instance = null;
    
    /**
     * 是否存活状态
     */
    boolean bmActive = false;
    /**
     * boActive is set only when media is supported and VoipCore.init returned true. bpActive also
     * needs boActive and a non-voice-only setup, since MeetingCore is built on the VoIP manager.
     */
    boolean boActive = false;
    boolean bpActive = false;

    private CoreControlManager(Context context) {
        this.context = context;
        ECLogger.logVerbose(logTag, "ECCoreControlManager constructor ");
    }

	/**
	 * 取得管理对象的实例模块
	 */
	protected static CoreControlManager getInstance(final Context context) throws ECClientException {
		if (instance == null) {
			synchronized (CoreControlManager.class) {
				if (instance == null) {
					// Startup order is: version check; permissions and audio context when media is
					// supported; native initialize, callback handler and the cores; then
					// encryption, location and network type.
					instance = new CoreControlManager(context);
					try {
						SystemConfigPrefs.setFullyExit(instance.context, false);
                        try {
                                String version = NativeInterface.getVersion();
                                ClientFeatures.parseConfig(version);
                                boolean isSupport = ClientFeatures.isVersionNotNewer();
                                if (!isSupport) {
                                    // A failed version check or a missing native symbol becomes an
                                    // ECClientException. It is caught below, which resets instance
                                    // so a later call retries from scratch.
                                    throw new ECClientException("libserphone.so not support the version v5.1.9");
                                }

                            } catch (UnsatisfiedLinkError ule) {
                                ECLogger.logException(logTag, ule, "get UnsatisfiedLinkError");
                                throw new ECClientException("libserphone.so not support the version v5.1.6");
                            }
						if (ClientFeatures.isMediaSupported()) {
                                try {
                                    // The second argument is the inverse of the voice-only
                                    // setting.
                                    PermissionRequester.requestPermissions(instance.context, ClientFeatures.isVoiceOnly()?false:true);
                                } catch (Exception e){
                                    ECLogger.logException(logTag, e, "get Exception");
                                    throw new ECClientException(e.getMessage());
                                }

							IVoIPNative.setAudioContext(instance.context);
						}
						NativeInterface.initialize();
						// Core init failures are only logged, not rethrown; the affected flags
						// stay false and startup continues.
						try {

							EventCallBackHandler.create(instance.context).setCallBack(AppContextHolder.getCallBack());
                                instance.bmActive = CoreManager.init();
							if (ClientFeatures.isMediaSupported()) {
                                    instance.boActive = VoipCore.init();
							}

							if (instance.boActive && !ClientFeatures.isVoiceOnly()) {
                                    instance.bpActive = MeetingCore.init(VoipCore.getVoipManager());
							}
						} catch (Exception e) {
							ECLogger.logException(logTag, e, "get Exception on initNativeServiceImpl");
						}
						NativeInterface.setEncryptEnabled(true);

						ECLBSManager.setLocation(-1000.0f, -1000.0f, -1000, 1);
                            setNetworkType(NetworkState.getNetType(instance.context), StringUtils.getLocalIpAddress());

					} catch (ECClientException e) {
						instance = null;
						throw e;
					} catch (Exception e) {
						instance = null;
						throw new ECClientException(e.getMessage());
					}

				}
			}

		}
		return instance;
	}
	
	/**
	 * Every call reaches the native layer with subtype fixed at -1 and an empty last argument.
	 */
	public static void setNetworkType(int type, String clientIp) {
		try {
			ECLogger.logInfo(logTag, "[setNetworkType] type: " + type + ", subtype: -1, ip: " + clientIp);
			
		} catch (Exception e) {
			ECLogger.logException(logTag, e, "get Exception");
		}
		NativeInterface.setNetworkType(type, -1, clientIp, "");
	}

    /**
     * 设置私有云地址
     */
    public static void setPrivateCloud(String domain, String server) {
        // The values are kept in ConfigStore under keys 23 and 24 and are also handed to the
        // native layer.
        ConfigStore.getInstance().put(23, domain);
        ConfigStore.getInstance().put(24, server);
        NativeInterface.setPrivateCloud(domain, server);
        ECLogger.logDebug(logTag, "setPrivateCloud %s , %s", domain, server);
    }

    /**
     * 切换当前的开发模式
     */
    public static void setSandboxMode(boolean isDebug) {
        // Switching is refused only when a manager exists and an account is logged in. Otherwise
        // the mode name, PRODUCE or SANDBOX, is stored under key 32.
        if(CoreControlManager.instance != null
                && AppContextHolder.isLoggedIn()) {
            ECLogger.logError(logTag, "switch sandbox error ,must call method before ECDevice.login()");
            return ;
        }
        ServerMode mode = isDebug?ServerMode.SANDBOX:ServerMode.PRODUCE;
        ConfigStore.getInstance().put(32, mode.name());
    }
}
