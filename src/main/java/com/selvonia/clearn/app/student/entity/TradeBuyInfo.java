/*
 * Holds one purchase entry from a trade history (when, which subject, what item and how much),
 * each through a plain getter and setter.
 */
package com.selvonia.clearn.app.student.entity;

public class TradeBuyInfo {
    //交易时间
    private String creationTime;
    //科目
    private String subjectText;
    //账目名称
    private String itemName;
    //金额
    private double totalPrice;

    /**
     * The time is kept as a String, not a number, so no parsing or formatting happens here.
     */
    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getSubjectText() {
        return subjectText;
    }

    public void setSubjectText(String subjectText) {
        this.subjectText = subjectText;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
