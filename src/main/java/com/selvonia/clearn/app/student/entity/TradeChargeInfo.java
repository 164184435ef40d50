/*
 * Holds one top-up entry from a trade history: its time, payment method text and amount, through
 * plain getters and setters.
 */
package com.selvonia.clearn.app.student.entity;

public class TradeChargeInfo {
    //交易时间
    private String chargeTime;
    //充值方式
    private String payTypeText;
    //交易额
    private double chargeFee;

    public double getChargeFee() {
        return chargeFee;
    }

    public void setChargeFee(double chargeFee) {
        this.chargeFee = chargeFee;
    }

    /**
     * The time stays a String as received, and nothing here parses it.
     */
    public String getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
    }

    public String getPayTypeText() {
        return payTypeText;
    }

    public void setPayTypeText(String payTypeText) {
        this.payTypeText = payTypeText;
    }
}
