/*
 * Closes ModifyPasswordActivity through onBackPressed once the password change request succeeds;
 * on error nothing happens, so the user stays on the form.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

class ModifyPasswordCallback extends ApiCallback {

    final ModifyPasswordActivity activity;

    ModifyPasswordCallback(ModifyPasswordActivity activity, Activity activity1) {
        super(activity1);

        this.activity=activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(JSONObject content) {

        activity.onBackPressed();
    }
}
