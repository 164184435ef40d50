/*
 * Handles the server's reply to an openid login. A reply holding a user object is treated as a
 * normal login; otherwise the saved authorization data is kept on LoginActivity and the bind
 * dialog is shown with the reply.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

class QqUserInfoCallback extends ApiCallback {

    final QqLoginListener listener;
    final JSONObject info;

    QqUserInfoCallback(QqLoginListener listener, Activity activity, JSONObject info) {
        super(activity);

        this.listener=listener;
        this.info=info;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(JSONObject content) {

        //user entity
        if (content.containsKey("user")) {

            // Only the nested user object, not the whole reply, goes to handleLoginResponse.
            JSONObject userJson = content.getJSONObject("user");

            listener.activity.handleLoginResponse(userJson);

        } else {

            //no user entity
            listener.activity.qqUserInfo = info;

            // qqUserInfo is set first, so it is already in place when the bind dialog is shown.
            listener.activity.showBindDialog(content);
        }
    }
}
