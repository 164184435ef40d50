// Stand-in for the Alipay payment SDK (its PayTask): a payment service that takes no money. It
// answers every order NOT_PAID, except one order after a test's own call to answerNextOrderPaid().
// No start option, setting or order content can make it answer PAID.
package com.alipay.standin;

import android.app.Activity;

public final class PaymentStandIn {
    /** Alipay's result statuses: paid, still processing (result unknown), cancelled by the payer. */
    public static final String PAID = "9000";
    public static final String PROCESSING = "8000";
    public static final String NOT_PAID = "6001";

    private static boolean nextOrderPaid;

    public PaymentStandIn(Activity activity) {
    }

    /** For tests only: the next order is answered PAID. */
    public static synchronized void answerNextOrderPaid() {
        nextOrderPaid = true;
    }

    /** Blocks like the real payment screen would; call it off the main thread. */
    public String pay(String orderInfo) {
        synchronized (PaymentStandIn.class) {
            boolean paid = nextOrderPaid;
            nextOrderPaid = false;
            return paid ? PAID : NOT_PAID;
        }
    }
}
