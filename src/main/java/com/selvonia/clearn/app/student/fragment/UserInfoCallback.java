/*
 * Receives the profile fetched by MeFragment.loadUserInfo, turns it into a UserInfo and refreshes
 * the fragment.
 */
package com.selvonia.clearn.app.student.fragment;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.entity.UserInfo;
import com.selvonia.clearn.app.student.net.ApiCallback;

class UserInfoCallback extends ApiCallback {
    final MeFragment fragment;

    UserInfoCallback(MeFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // A response without "id" is ignored, so the old userInfo and views stay; otherwise
        // userInfo is set before updateViews, which reads it.
        if (data.containsKey("id")) {
            fragment.userInfo = JSON.parseObject(data.toString(), UserInfo.class);
            fragment.updateViews();
        }
    }

    @Override
    public void onError() {
    }
}
