/*
 * Plain record of one card usage: caller and answerer ids, names and avatars, subject, card type,
 * talk time, amount and timestamps, each with a getter and a setter. getTime picks the timestamp
 * by the charge flag, and getMonth turns it into a month through DateUtils. Two boolean fields,
 * charge and isCharge, are kept apart; only charge affects getTime.
 */
package com.selvonia.clearn.app.student.entity;

import com.selvonia.clearn.app.student.net.DateUtils;

import java.util.Date;

public class CardDetailInfo {

    /** 唯一标识 */
    private String id;

    /** 卡唯一标识 */
    private String cardId;

    /** 主叫用户id */
    private String callUserId;

    /** 主叫用户真实姓名 */
    private String callRealName;

    /** 主叫用户头像 */
    private String callAvatar;

    /** 应答用户id */
    private String answerUserId;

    /** 应答用户真实姓名 */
    private String answerRealName;

    /** 应答用户头像 */
    private String answerAvatar;

    /** 科目 */
    private String subjectText;

    /** 通话开始时间 */
    private long beginTime;

    /**
     * This is separate from isCharge below; isCharge() reads this field, and it alone chooses the
     * timestamp in getTime.
     */
    private boolean charge;

    /** 是否收费 */
    private boolean isCharge;

    /** 收费金额 */
    private int amount;

    /** 卡类型名称 */
    private String cardTypeText;

    /** 通话时长 */
    private int talkTime;

    /** 添加时间 */
    private long creationTime;

    /** 上次修改时间 */
    private long modifyTime;


    /**
     * The chosen timestamp is read as milliseconds since the epoch when it becomes a Date.
     */
    public int getMonth() {
        return DateUtils.getMonth(new Date(getTime()));
    }

    /** charge 为 true 时取添加时间，否则取通话开始时间 */
    public long getTime() {
        // Example: with charge true, creationTime 2000 and beginTime 1500, this returns 2000; with
        // charge false it returns 1500.
        return charge ? creationTime : beginTime;
    }

    public int getAmount() {
        return amount;
    }

    public String getAnswerAvatar() {
        return answerAvatar;
    }

    public String getAnswerRealName() {
        return answerRealName;
    }

    public String getAnswerUserId() {
        return answerUserId;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getCallAvatar() {
        return callAvatar;
    }

    public String getCallRealName() {
        return callRealName;
    }

    public String getCallUserId() {
        return callUserId;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardTypeText() {
        return cardTypeText;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public String getId() {
        return id;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getSubjectText() {
        return subjectText;
    }

    public int getTalkTime() {
        return talkTime;
    }

    /**
     * This returns the charge field; the isCharge field is read by isIsCharge instead.
     */
    public boolean isCharge() {
        return charge;
    }

    public boolean isIsCharge() {
        return isCharge;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAnswerAvatar(String answerAvatar) {
        this.answerAvatar = answerAvatar;
    }

    public void setAnswerRealName(String answerRealName) {
        this.answerRealName = answerRealName;
    }

    public void setAnswerUserId(String answerUserId) {
        this.answerUserId = answerUserId;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCallAvatar(String callAvatar) {
        this.callAvatar = callAvatar;
    }

    public void setCallRealName(String callRealName) {
        this.callRealName = callRealName;
    }

    public void setCallUserId(String callUserId) {
        this.callUserId = callUserId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardTypeText(String cardTypeText) {
        this.cardTypeText = cardTypeText;
    }

    /**
     * Changing this switches the time that getTime and getMonth use.
     */
    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * This sets only the isCharge field and has no effect on getTime.
     */
    public void setIsCharge(boolean isCharge) {
        this.isCharge = isCharge;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setSubjectText(String subjectText) {
        this.subjectText = subjectText;
    }

    public void setTalkTime(int talkTime) {
        this.talkTime = talkTime;
    }
}
