/*
 * Holds a user's profile and account figures, such as balance, sign-in days, points and study card
 * count, as plain fields with getters and setters. It is Serializable so it can be written as a
 * whole object, and toString gives a one-line text form of most fields.
 */
package com.selvonia.clearn.app.student.entity;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Has no custom serialization hooks, so default Java serialization writes every non-transient
 * field, which here means all 17.
 */
public class UserInfo implements Serializable {

    /**
     * A float, unlike the double prices in the other entity classes, so it holds only about seven
     * significant digits.
     */
    private float balance;
    private String birthday;
    private String id;

    //今日是否已签到
    private boolean isTodaySigned;
    private String mobile;
    private String qq;
    private String realName;
    private String regionId;
    private String regionName;
    //积分
    private int score;
    private int sex;
    private int signDays;
    private String signature;
    //当前学习卡数量
    private int studyCardCount;
    private String username;
    private String schoolName;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Named getIsTodaySigned rather than isTodaySigned, so bean tools see a property called
     * isTodaySigned.
     */
    public boolean getIsTodaySigned() {
        return isTodaySigned;
    }

    public void setIsTodaySigned(boolean isTodaySigned) {
        this.isTodaySigned = isTodaySigned;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Kept as a raw int; no mapping to labels happens here.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * A count held as set; nothing here keeps it in step with any list of cards.
     */
    public int getStudyCardCount() {
        return studyCardCount;
    }

    public void setStudyCardCount(int studyCardCount) {
        this.studyCardCount = studyCardCount;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Each append carries no field name, so the output lists 14 bare values in this append
        // order, with regionName before regionId. The fields id, avatar and studyCardCount are not
        // included.
        return new ToStringBuilder(ToStringStyle.SHORT_PREFIX_STYLE)
                .append(realName)
                .append(balance)
                .append(birthday)
                .append(isTodaySigned)
                .append(mobile)
                .append(qq)
                .append(regionName)
                .append(regionId)
                .append(score)
                .append(sex)
                .append(signDays)
                .append(signature)
                .append(username)
                .append(schoolName)
                .toString();
    }
}
