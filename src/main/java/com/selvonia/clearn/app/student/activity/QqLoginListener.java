/*
 * Receives the authorization result from the Tencent UI listener and parses it as JSON. When the
 * result carries an openid, it asks the server to log in with that id, handing the reply to
 * QqUserInfoCallback along with the whole authorization JSON.
 */
package com.selvonia.clearn.app.student.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.b_2;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqLoginListener implements IUiListener {

    final LoginActivity activity;

    QqLoginListener(LoginActivity activity) {

        this.activity=activity;
    }

    /**
     * Cancel and error leave the login screen as it is.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(Object response) {

        // Parses through toString, so the response object must render as JSON text.
        JSONObject responseJson = JSON.parseObject(response.toString());

        b_2.a(responseJson);

        // check openid
        if (responseJson.containsKey("openid")) {

            // Action messages are turned off for this request; the full response travels along so
            // the bind step can use it.
            StudentApi.loginByOpenId(activity, responseJson.getString("openid"), new QqUserInfoCallback(this, activity, responseJson).setShowActionMessages(false));
        }
    }

    @Override
    public void onError(UiError error) {

    }
}
