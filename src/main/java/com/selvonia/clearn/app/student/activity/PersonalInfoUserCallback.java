/*
 * Loads the user's profile. A response with an "id" key is parsed whole into a new UserInfo that
 * replaces the activity's, and the screen is then refreshed with showUserInfo.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.entity.UserInfo;
import com.selvonia.clearn.app.student.net.ApiCallback;
import com.selvonia.clearn.app.student.net.CryptoUtils;

class PersonalInfoUserCallback extends ApiCallback {
    private final PersonalInfoActivity activity;

    PersonalInfoUserCallback(PersonalInfoActivity activity, Activity context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(JSONObject jObject) {
        if (!jObject.containsKey("id"))
            return;

        activity.userInfo = JSON.parseObject(jObject.toString(), UserInfo.class);
        // The digest of the fresh object's string form is taken before the user can edit anything,
        // so it records the profile exactly as loaded.
        activity.originalMd5 = CryptoUtils.digest(activity.userInfo.toString());

        activity.showUserInfo();
    }
}
