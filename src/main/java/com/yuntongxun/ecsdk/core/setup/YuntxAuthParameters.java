/*
 * Holds login credentials (user id, app key, token and timestamp) plus an integer login mode and
 * auth type, checks them before use with isValid, and carries them through Parcels. ofUserId is
 * the public way to start a set and rejects an empty user id. The setters fill in the rest, and
 * reset clears everything back to AUTO mode and NORMAL_AUTH.
 */
package com.yuntongxun.ecsdk.core.setup;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECInitParams.LoginAuthType;
import com.yuntongxun.ecsdk.ECInitParams.LoginMode;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.StringUtils;

public class YuntxAuthParameters implements Parcelable {

    private static final String LOG_TAG = ECLogger.getTag(YuntxAuthParameters.class);

    private String userId;

    private String appKey;

    private String authToken;

    private String timestamp;

    /**
     * loginMode and authType hold the integer values of LoginMode and LoginAuthType; both are 0
     * until a setter or reset assigns them.
     */
    private int loginMode;

    private int authType;

    protected YuntxAuthParameters() {
    }

    /**
     * Reads in the order writeToParcel writes: four strings, then loginMode, then authType.
     */
    protected YuntxAuthParameters(Parcel in) {
        userId = in.readString();
        appKey = in.readString();
        authToken = in.readString();
        timestamp = in.readString();
        loginMode = in.readInt();
        authType = in.readInt();
    }

    public static YuntxAuthParameters ofUserId(String userId) {
        // Throws IllegalArgumentException for a null or empty id, so every object from this
        // factory starts with a user id.
        if (StringUtils.isNullOrEmpty(userId)) {
            throw new IllegalArgumentException("Auth parameters error userid null.");
        }
        YuntxAuthParameters auth = new YuntxAuthParameters();
        auth.setUserId(userId);
        return auth;
    }

    public final String getUserId() {
        return userId;
    }


    public final void setLoginMode(int loginMode) {
        this.loginMode = loginMode;
    }


    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getAppKey() {
        return appKey;
    }


    public final void setAuthType(int authType) {
        this.authType = authType;
    }


    public final void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public final String getAuthToken() {
        return authToken;
    }


    public final void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public final String getTimestamp() {
        return timestamp;
    }


    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public final int getLoginMode() {
        return loginMode;
    }

    public final int getAuthType() {
        return authType;
    }

    /**
     * Checks run in order, and the first failure is logged and returns false: missing user id or
     * app key, illegal account characters, missing token, then a missing timestamp only under
     * SIG_AUTH. Example: a full set with NORMAL_AUTH and no timestamp passes, while the same set
     * with SIG_AUTH fails.
     */
    public final boolean isValid() {
        boolean valid = false;
        if (StringUtils.isNullOrEmpty(userId) || StringUtils.isNullOrEmpty(appKey)) {
            ECLogger.debug(LOG_TAG, "validate fail , userId %s , appKey %s ", userId, appKey);
        } else if (!StringUtils.isValidAccount(userId)) {
            ECLogger.error(LOG_TAG, "validate fail , account contains illegal characters");
        } else if (StringUtils.isNullOrEmpty(authToken)) {
            ECLogger.error(LOG_TAG, "validate fail , connect auth token null");
        } else if (authType == LoginAuthType.SIG_AUTH.getAuthTypeValue() && StringUtils.isNullOrEmpty(timestamp)) {
            ECLogger.error(LOG_TAG, "validate fail , timestamp null for LoginAuthType.SIG_AUTH");
        } else {
            valid = true;
        }

        return valid;
    }

    public final void reset() {
        loginMode = LoginMode.AUTO.getModeValue();
        authType = LoginAuthType.NORMAL_AUTH.getAuthTypeValue();
        // The chained assignment sets all four strings to null, so isValid fails until new values
        // are set.
        timestamp = userId = authToken = appKey = null;
        ECLogger.debug(LOG_TAG, "YuntxAuthParameters reset");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(appKey);
        dest.writeString(authToken);
        dest.writeString(timestamp);
        dest.writeInt(loginMode);
        dest.writeInt(authType);
    }

    public static final Creator<YuntxAuthParameters> CREATOR = new YuntxAuthParametersCreator();
}
