/*
 * initialize starts the SDK only when it is not yet running, then logs in. Logging in has to come
 * after initialisation, which initialize ensures by logging in from the init callback. SDK
 * callbacks write the shared static connectState, and getConnectState reads it. logout clears the
 * state only once the SDK confirms the logout.
 */
package com.selvonia.clearn.app.student.net;

import android.content.Context;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;

/**
 * The student's VoIP account: starts the SDK, logs in with the bound mobile number as the VoIP
 * user id, and keeps the last connect state the SDK reported (null before the first login).
 */
public class VoipAccountManager {
    /**
     * Sent as the app key and token with every login.
     */
    private static final String APP_KEY = "YOUR_YTX_APP_KEY";
    private static final String APP_TOKEN = "YOUR_YTX_APP_TOKEN";

    /**
     * volatile, so a state written from an SDK callback is seen by any thread that reads it.
     */
    private static volatile ECDevice.ECConnectState connectState;

    private static final ECDevice.OnECDeviceConnectListener CONNECT_LISTENER = new ECDevice.OnECDeviceConnectListener() {
        @Override
        public void onConnect() {
        }

        @Override
        public void onDisconnect(ECError error) {
            // Any disconnect is recorded as a failure, whatever the error.
            connectState = ECDevice.ECConnectState.CONNECT_FAILED;
        }

        @Override
        public void onConnectState(ECDevice.ECConnectState state, ECError error) {
            connectState = state;
        }
    };

    public static ECDevice.ECConnectState getConnectState() {
        return connectState;
    }

    public static void initialize(Context context, final ECInitParams.LoginMode mode) {
        final Context appContext = context.getApplicationContext();
        // Set first, so readers see CONNECTING during both init and login.
        connectState = ECDevice.ECConnectState.CONNECTING;
        // If the SDK is already initialised, init is skipped and login happens straight away.
        if (ECDevice.isInitialized()) {
            login(appContext, mode);
            return;
        }
        ECDevice.initial(appContext, new ECDevice.InitListener() {
            @Override
            public void onInitialized() {
                login(appContext, mode);
            }

            @Override
            public void onError(Exception exception) {
                // When init fails, the attempt ends here and no login is made.
                connectState = ECDevice.ECConnectState.CONNECT_FAILED;
            }
        });
    }

    static void login(Context context, ECInitParams.LoginMode mode) {
        ECInitParams params = ECInitParams.createParams();
        // With no stored mobile number, the user id is the empty string.
        params.setUserid((String) PrefsHelper.getSetting(context, "app.auth.mobile", ""));
        params.setAppKey(APP_KEY);
        params.setToken(APP_TOKEN);
        params.setAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
        params.setMode(mode);
        params.setOnDeviceConnectListener(CONNECT_LISTENER);
        ECDevice.login(params);
    }

    public static void logout() {
        ECDevice.logout(new ECDevice.OnLogoutListener() {
            @Override
            public void onLogout() {
                // Until the SDK calls back, the previous state stays in place.
                connectState = null;
            }
        });
    }
}
