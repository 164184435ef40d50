/*
 * Holds a summary of one card type for a user: price, count, time left, end time, type text and
 * whether it can be used. It implements Parcelable so it can pass through Intents or Bundles. The
 * Parcel constructor reads fields in the exact order writeToParcel writes them, userId first and
 * usable last; adding or moving a field means changing both in the same way, or the values read
 * back will be shifted.
 */
package com.selvonia.clearn.app.student.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CardStatsInfo implements Parcelable {

    /**
     * Android uses this static CREATOR to rebuild objects and arrays from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<CardStatsInfo> CREATOR = new Creator<CardStatsInfo>() {
        @Override
        public CardStatsInfo createFromParcel(Parcel in) {
            return new CardStatsInfo(in);
        }

        @Override
        public CardStatsInfo[] newArray(int size) {
            return new CardStatsInfo[size];
        }
    };

    /** 用户id */
    private String userId;

    /** 类型 */
    private int type;

    /** 价格 */
    private double price;

    /** 当前类型下卡数量 */
    private int count;

    /** 当前类型卡剩余时间 */
    private int leftTime;

    /** 最后结束时间 */
    private long endTime;

    /** 卡类型 */
    private String typeText;

    /** 是否可用 */
    private boolean usable;

    /**
     * The empty constructor leaves every field at its Java default, with null strings, zeros and
     * false.
     */
    public CardStatsInfo() {}

    protected CardStatsInfo(Parcel in) {
        userId = in.readString();
        type = in.readInt();
        price = in.readDouble();
        count = in.readInt();
        leftTime = in.readInt();
        endTime = in.readLong();
        typeText = in.readString();
        // The boolean was written as one byte, 1 or 0, so any byte other than 0 is read back as
        // true.
        usable = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeInt(type);
        dest.writeDouble(price);
        dest.writeInt(count);
        dest.writeInt(leftTime);
        dest.writeLong(endTime);
        dest.writeString(typeText);
        // Parcel here has no boolean writer, so usable is written as one byte to match the
        // readByte call in the constructor.
        dest.writeByte((byte) (usable ? 1 : 0));
    }

    public int getCount() {
        return count;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public double getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public String getTypeText() {
        return typeText;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
