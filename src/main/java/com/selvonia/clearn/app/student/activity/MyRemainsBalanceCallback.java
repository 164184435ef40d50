/*
 * Shows the balance from a balance response on MyRemainsActivity, formatting the float through the
 * my_remains string resource. A response without "balance" leaves the text as it was.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.ApiCallback;

class MyRemainsBalanceCallback extends ApiCallback {
    private final MyRemainsActivity activity;

    MyRemainsBalanceCallback(MyRemainsActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(JSONObject jObject) {
        if (!jObject.containsKey("balance")) return;

        float balance = jObject.getFloatValue("balance");
        activity.mRemainsTextView.setText(activity.getString(R.string.my_remains,balance));
    }
}
