/*
 * Card template record with pricing, validity days, total, used and left time, type, and several
 * flags, carried between components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the same sixteen fields in the same order: id and the two timestamps, then type, price,
 * days and times, then the flags, with leftTime and typeText placed between gift and usable. Two
 * pairs of flags are separate fields, isGift/gift and isTemplate/template. Each pair has its own
 * getter and setter, so setting one field of a pair leaves the other unchanged.
 */
package com.selvonia.clearn.app.student.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CardTemplatesInfo implements Parcelable {

    /**
     * Android finds this field by name to rebuild CardTemplatesInfo from a Parcel; it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<CardTemplatesInfo> CREATOR = new Creator<CardTemplatesInfo>() {
        @Override
        public CardTemplatesInfo createFromParcel(Parcel in) {
            return new CardTemplatesInfo(in);
        }

        @Override
        public CardTemplatesInfo[] newArray(int size) {
            return new CardTemplatesInfo[size];
        }
    };

    /** 卡类唯一id */
    private int id;

    /** 上次修改时间 */
    private long modifyTime;

    /** 卡类添加时间 */
    private long creationTime;

    /** 卡类型 */
    private int type;

    /** 价格 */
    private double price;

    /** 有效天数 */
    private int validDays;

    /** 总时间 */
    private int totalTime;

    /** 已用时间 */
    private int usedTime;

    /** 是否为赠送卡 */
    private boolean isGift;

    /** 是否为模板 */
    private boolean isTemplate;

    /**
     * This is separate from isGift above; isGift() returns this field, and isIsGift() returns the
     * other one.
     */
    private boolean gift;

    /** 剩余时间 */
    private int leftTime;

    /** 卡类型 */
    private String typeText;

    /** 是否可用 */
    private boolean usable;

    /** 是模板 */
    private boolean template;

    /** 语音卡 */
    private boolean voiceCard;

    /**
     * The no-argument constructor leaves every field at its default, so all flags start false.
     */
    public CardTemplatesInfo() {}

    protected CardTemplatesInfo(Parcel in) {
        id = in.readInt();
        modifyTime = in.readLong();
        creationTime = in.readLong();
        type = in.readInt();
        price = in.readDouble();
        validDays = in.readInt();
        totalTime = in.readInt();
        usedTime = in.readInt();
        // These three byte reads must stay in the order isGift, isTemplate, gift, because
        // writeToParcel writes them in that order; a byte other than 0 is read as true.
        isGift = in.readByte() != 0;
        isTemplate = in.readByte() != 0;
        gift = in.readByte() != 0;
        // leftTime and typeText sit between the gift byte and the usable byte in the stream, in
        // the same order as the writes.
        leftTime = in.readInt();
        typeText = in.readString();
        usable = in.readByte() != 0;
        template = in.readByte() != 0;
        voiceCard = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(modifyTime);
        dest.writeLong(creationTime);
        dest.writeInt(type);
        dest.writeDouble(price);
        dest.writeInt(validDays);
        dest.writeInt(totalTime);
        dest.writeInt(usedTime);
        // Each flag becomes one byte, 1 for true and 0 for false; the reads in the constructor
        // depend on this order.
        dest.writeByte((byte) (isGift ? 1 : 0));
        dest.writeByte((byte) (isTemplate ? 1 : 0));
        dest.writeByte((byte) (gift ? 1 : 0));
        dest.writeInt(leftTime);
        dest.writeString(typeText);
        dest.writeByte((byte) (usable ? 1 : 0));
        dest.writeByte((byte) (template ? 1 : 0));
        dest.writeByte((byte) (voiceCard ? 1 : 0));
    }

    public long getCreationTime() {
        return creationTime;
    }

    public int getId() {
        return id;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public double getPrice() {
        return price;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getType() {
        return type;
    }

    public String getTypeText() {
        return typeText;
    }

    public int getUsedTime() {
        return usedTime;
    }

    public int getValidDays() {
        return validDays;
    }

    /**
     * This returns the gift field, not isGift.
     */
    public boolean isGift() {
        return gift;
    }

    /**
     * This returns the isGift field, which the setter setIsGift changes.
     */
    public boolean isIsGift() {
        return isGift;
    }

    /**
     * This returns the isTemplate field; isTemplate() returns the separate template field.
     */
    public boolean isIsTemplate() {
        return isTemplate;
    }

    /**
     * This returns the template field, not isTemplate.
     */
    public boolean isTemplate() {
        return template;
    }

    public boolean isUsable() {
        return usable;
    }

    public boolean isVoiceCard() {
        return voiceCard;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsGift(boolean isGift) {
        this.isGift = isGift;
    }

    public void setIsTemplate(boolean isTemplate) {
        this.isTemplate = isTemplate;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTemplate(boolean template) {
        this.template = template;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public void setValidDays(int validDays) {
        this.validDays = validDays;
    }

    public void setVoiceCard(boolean voiceCard) {
        this.voiceCard = voiceCard;
    }
}
