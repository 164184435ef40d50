/*
 * Starts an Alipay payment once the server has created a recharge order. Both "tradeId" and
 * "charge" must be present. The trade ID is kept on the activity as tradeNo, and the charge string
 * serves as the amount.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.AlipayHelper;
import com.selvonia.clearn.app.student.net.ApiCallback;
import com.selvonia.clearn.app.student.net.ApiUrls;

class RechargeOrderCallback extends ApiCallback {
    private final MyRemainsActivity activity;

    RechargeOrderCallback(MyRemainsActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(JSONObject jObject) {
        if (!jObject.containsKey("tradeId") || !jObject.containsKey("charge"))
            return;

        String charge = jObject.getString("charge");
        activity.tradeNo = jObject.getString("tradeId");
        AlipayHelper helper = new AlipayHelper(activity);
        // For example, a charge of "50" gives "充值50学币" for both text arguments.
        helper.pay(activity.tradeNo, "充值" + charge + "学币", "充值" + charge + "学币", charge, ApiUrls.alipayNotifyUrl());

    }
}
