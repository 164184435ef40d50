/*
 * On a successful reply, calls the Umeng analytics agent's onKillProcess hook, then finishes the
 * forget-password activity. An error reply leaves the activity open.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;
import com.umeng.analytics.MobclickAgent;

class ForgetPwdFinishCallback extends ApiCallback {
    final ForgetPwdActivity activity;

    ForgetPwdFinishCallback(ForgetPwdActivity forgetpwdactivity, Activity activity1) {
        super(activity1);
        activity = forgetpwdactivity;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        MobclickAgent.onKillProcess(activity);
        activity.finish();
    }
}
