/*
 * Handles the sign-in response from MeFragment.onSignClick by writing the returned streak into the
 * fragment's day text and making the sign row unclickable.
 */
package com.selvonia.clearn.app.student.fragment;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiCallback;

class SignDaysCallback extends ApiCallback {

    final MeFragment meFragment;

    SignDaysCallback(MeFragment meFragment, Activity activity) {
        super(activity);
        this.meFragment = meFragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Without a "signDays" key the views stay as they are; a value of 6 shows as "6天".
        if (data.containsKey("signDays")) {
            meFragment.mDayTextView.setText(data.getString("signDays") + "天");
            meFragment.mSignLinaerLayout.setClickable(false);
        }
    }

    @Override
    public void onError() {

    }
}
