/*
 * Collects the login settings a caller fills in through the setters, then converts them with
 * toAuthParameters into a YuntxAuthParameters object carrying account, key, token, timestamp and
 * the numeric mode and auth-type codes. validate runs the same conversion and asks the result for
 * isValid, after first rejecting an empty userId. The chat listener, the connect listener and the
 * call PendingIntent are only held here and read back through their getters; they are not copied
 * into the auth parameters.
 */
package com.yuntongxun.ecsdk;

import android.app.PendingIntent;

import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.setup.YuntxAuthParameters;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * Login parameters given to ECDevice.login: account, credentials, login mode and auth type, plus
 * the listeners and call intent installed before logging in.
 */
public class ECInitParams {

    private static final String LOG_TAG = ECLogger.getTag(ECInitParams.class);

    /** How a login treats another device logged in with the same account. */
    public enum LoginMode {
        /**
         * The ints are the codes sent in the auth parameters: AUTO is 1 and FORCE_LOGIN is 2.
         */
        AUTO(1), FORCE_LOGIN(2);

        private final int value;

        LoginMode(int value) {
            this.value = value;
        }

        public int getModeValue() {
            return value;
        }
    }

    /** NORMAL_AUTH signs in with the token; SIG_AUTH also needs a timestamp. */
    public enum LoginAuthType {
        NORMAL_AUTH(1), SIG_AUTH(2);

        private final int value;

        LoginAuthType(int value) {
            this.value = value;
        }

        public int getAuthTypeValue() {
            return value;
        }
    }

    private String userId;
    private String appKey;
    private String token;
    private String timestamp;
    /**
     * Defaults used when the setter is never called; toAuthParameters also falls back to these
     * when null was set.
     */
    private LoginMode mode = LoginMode.AUTO;
    private LoginAuthType authType = LoginAuthType.NORMAL_AUTH;
    private OnChatReceiveListener onChatReceiveListener;
    private ECDevice.OnECDeviceConnectListener onDeviceConnectListener;
    private PendingIntent callPendingIntent;

    /**
     * Instances come only from createParams.
     */
    private ECInitParams() {
    }

    public static ECInitParams createParams() {
        return new ECInitParams();
    }

    public void setUserid(String userId) {
        this.userId = userId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setMode(LoginMode mode) {
        this.mode = mode;
    }

    public void setAuthType(LoginAuthType authType) {
        this.authType = authType;
    }

    public void setOnChatReceiveListener(OnChatReceiveListener listener) {
        this.onChatReceiveListener = listener;
    }

    public void setOnDeviceConnectListener(ECDevice.OnECDeviceConnectListener listener) {
        this.onDeviceConnectListener = listener;
    }

    public void setPendingIntent(PendingIntent intent) {
        this.callPendingIntent = intent;
    }

    public OnChatReceiveListener getOnChatReceiveListener() {
        return onChatReceiveListener;
    }

    public ECDevice.OnECDeviceConnectListener getOnDeviceConnectListener() {
        return onDeviceConnectListener;
    }

    public PendingIntent getCallPendingIntent() {
        return callPendingIntent;
    }

    /** The rule of YuntxAuthParameters.isValid, applied to these values. */
    public boolean validate() {
        // Checked first because toAuthParameters builds its object with ofUserId, which needs a
        // non-empty id; a null or empty userId returns false without building anything.
        if (StringUtils.isNullOrEmpty(userId)) {
            ECLogger.debug(LOG_TAG, "validate fail , userId %s , appKey %s ", userId, appKey);
            return false;
        }
        return toAuthParameters().isValid();
    }

    /** The Parcelable form sent to the service; userId must not be empty. */
    public YuntxAuthParameters toAuthParameters() {
        YuntxAuthParameters auth = YuntxAuthParameters.ofUserId(userId);
        auth.setAppKey(appKey);
        auth.setAuthToken(token);
        auth.setTimestamp(timestamp);
        // A null mode is sent as AUTO (1) and a null auth type as NORMAL_AUTH (1); for example,
        // setMode(FORCE_LOGIN) with setAuthType(SIG_AUTH) sends 2 and 2.
        auth.setLoginMode((mode == null ? LoginMode.AUTO : mode).getModeValue());
        auth.setAuthType((authType == null ? LoginAuthType.NORMAL_AUTH : authType).getAuthTypeValue());
        return auth;
    }
}
