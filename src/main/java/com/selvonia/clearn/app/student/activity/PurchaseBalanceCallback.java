/*
 * Reads the account balance for a purchase and stores it on PurchaseActivity as discount. A
 * positive balance is shown through the my_remains format, with its layout and divider visible.
 * Zero or less hides the balance text and the divider instead.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.ApiCallback;

class PurchaseBalanceCallback extends ApiCallback {
    private final PurchaseActivity activity;

    PurchaseBalanceCallback(PurchaseActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(JSONObject jObject) {
        // Without "balance", the earlier discount and the views stay untouched.
        if (!jObject.containsKey("balance")) return;

        activity.discount = jObject.getDoubleValue("balance");
        if (activity.discount > 0.0) {
            activity.mRemainTextView.setText(activity.getString(R.string.my_remains,activity.discount));
            activity.mRemainLayout.setVisibility(View.VISIBLE);
            activity.mLineView.setVisibility(View.VISIBLE);
        } else {
            activity.mRemainTextView.setVisibility(View.GONE);
            activity.mLineView.setVisibility(View.GONE);
        }
    }
}
