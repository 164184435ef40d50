package com.selvonia.clearn.app.student.net;

import android.app.Activity;

import com.alipay.standin.PaymentStandIn;

import org.simple.eventbus.EventBus;

/**
 * Pays a server trade through Alipay, off the main thread, and posts the outcome on EventBus tag
 * "alipay": 1 paid, 0 result unknown (still processing), 2 failed or cancelled.
 */
public class AlipayHelper {
    private final Activity activity;

    public AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    public void pay(String tradeNo, String subject, String body, String price, String notifyUrl) {
        final String order = "out_trade_no=\"" + tradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + price + "\"&notify_url=\"" + notifyUrl
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String status = new PaymentStandIn(activity).pay(order);
                int result = PaymentStandIn.PAID.equals(status) ? 1 : PaymentStandIn.PROCESSING.equals(status) ? 0 : 2;
                EventBus.getDefault().post(result, "alipay");
            }
        }).start();
    }
}
