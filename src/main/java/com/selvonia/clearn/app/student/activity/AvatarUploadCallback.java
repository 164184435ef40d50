/*
 * Handles the avatar upload response: when it holds an "avatar" object, marks the activity's
 * result as 103 and stores that object's "l" string as the user's avatar.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

class AvatarUploadCallback extends ApiCallback {
    private final PersonalInfoActivity activity;

    AvatarUploadCallback(PersonalInfoActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(JSONObject jObject) {
        // A response without "avatar" leaves both the result and the user info unchanged.
        if (!jObject.containsKey("avatar")) return;
        activity.result = 103;
        JSONObject imageObject = jObject.getJSONObject("avatar");
        String avatarUrl = imageObject.getString("l");
        activity.userInfo.setAvatar(avatarUrl);
    }
}
