/*
 * Turns the chosen recharge amount into a payment: list items 0, 1 and 2 start payments of "20",
 * "50" and "100", passed as strings. Any other index does nothing.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;

class RechargeAmountDialogListener implements DialogInterface.OnClickListener {

    private final MyRemainsActivity activity;

    RechargeAmountDialogListener(MyRemainsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.startPayment("20");
                break;
            case 1:
                activity.startPayment("50");
                break;
            case 2:
                activity.startPayment("100");
                break;

        }

    }
}
