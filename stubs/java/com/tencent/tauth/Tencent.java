// Stand-in for the Tencent QQ sign-in SDK: a plain sign-in service. login() signs in with this
// install's own account (an openid kept in the app's preferences) and answers the listener with
// openid, access_token and expires_in on the main thread, as the QQ app would on return.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private final String appId;
    private final Context context;
    private String accessToken;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public boolean isSessionValid() {
        return accessToken != null;
    }

    /** Ends the session that login() started. */
    public void logout(Context context) {
        accessToken = null;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("tencent_" + appId, Context.MODE_PRIVATE);
        String openId = prefs.getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("openid", openId).apply();
        }
        accessToken = UUID.randomUUID().toString().replace("-", "");
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0).put("openid", openId).put("access_token", accessToken).put("expires_in", "7776000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    /** The answer was already given by login(); nothing comes back through activity results. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
