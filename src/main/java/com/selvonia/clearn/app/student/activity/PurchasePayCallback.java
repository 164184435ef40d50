/*
 * Handles the purchase order response, which comes in two shapes. With a "tradeId", the ID is kept
 * as the activity's orderNo and an Alipay payment starts for the returned charge. Without one, a
 * "charge" of zero means nothing is left to pay, so the screen closes with RESULT_OK.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.selvonia.clearn.app.student.net.AlipayHelper;
import com.selvonia.clearn.app.student.net.ApiCallback;
import com.selvonia.clearn.app.student.net.ApiUrls;

class PurchasePayCallback extends ApiCallback {
    private final PurchaseActivity activity;

    PurchasePayCallback(PurchaseActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(JSONObject jObject) {
        if (jObject.containsKey("tradeId")) {
            activity.orderNo = jObject.getString("tradeId");
            String charge = jObject.getString("charge");
            LogUtils.a(activity.orderNo + ":" + charge);
            AlipayHelper helper = new AlipayHelper(activity);
            // The template's type text fills both text arguments, and the study-card notify URL is
            // passed along.
            helper.pay(activity.orderNo, activity.template.getTypeText(), activity.template.getTypeText(), charge, ApiUrls.alipayNotifyStudyCardUrl());
        } else if (jObject.containsKey("charge")) {
            int charge = jObject.getIntValue("charge");
            // A nonzero charge with no trade ID leaves the screen open.
            if (charge == 0) {
                activity.setResult(Activity.RESULT_OK);
                activity.onBackPressed();
            }
        }
    }
}
