/*
 * Confirm button of the purchase dialog: submits the order on PurchaseActivity, whatever button
 * index arrives.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;

class PurchaseConfirmDialogListener implements DialogInterface.OnClickListener {
    private final PurchaseActivity activity;

    PurchaseConfirmDialogListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitOrder();
    }
}
