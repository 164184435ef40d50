/*
 * Holds one study card record as plain fields with getters and setters, and flattens it into an
 * Android Parcel so it can be passed between components. writeToParcel and the protected Parcel
 * constructor handle the same 20 fields in the same order, with each boolean as one byte. CREATOR
 * connects that constructor to the Parcelable machinery. Adding, removing or reordering a field
 * means changing both lists together; otherwise every value read after the change lands in the
 * wrong field.
 */
package com.selvonia.clearn.app.student.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyCardInfo implements Parcelable {

    private String id;
    private long modifyTime;
    private long creationTime;
    private int type;
    private double price;
    private int validDays;
    private int totalTime;
    private int usedTime;
    private String userId;
    private int schoolId;
    private long buyTime;
    private long beginTime;
    /**
     * Separate from gift: isIsGift() and setIsGift() reach this field, while isGift() and
     * setGift() reach gift. The two are stored and parcelled independently, and nothing in this
     * class keeps them equal.
     */
    private boolean isGift;
    /**
     * Independent of template in the same way: isIsTemplate() reads this field and isTemplate()
     * reads template.
     */
    private boolean isTemplate;
    private boolean gift;
    private long endTime;
    private int leftTime;
    private String typeText;
    private boolean usable;
    private boolean template;

    /**
     * Leaves every field at its Java default until setters run: null strings, zero numbers and
     * false flags.
     */
    public StudyCardInfo() {
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Despite its name, this returns the gift field and not isGift; use isIsGift() for the other
     * flag.
     */
    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsGift() {
        return isGift;
    }

    public void setIsGift(boolean isGift) {
        this.isGift = isGift;
    }

    public boolean isIsTemplate() {
        return isTemplate;
    }

    public void setIsTemplate(boolean isTemplate) {
        this.isTemplate = isTemplate;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public boolean isTemplate() {
        return template;
    }

    public void setTemplate(boolean template) {
        this.template = template;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public int getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getValidDays() {
        return validDays;
    }

    public void setValidDays(int validDays) {
        this.validDays = validDays;
    }

    /**
     * Returns 0 because the parcel carries only strings, numbers and bytes, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format. A Parcel has no field names, so the Parcel constructor
     * must read the same types in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeLong(this.modifyTime);
        dest.writeLong(this.creationTime);
        dest.writeInt(this.type);
        dest.writeDouble(this.price);
        dest.writeInt(this.validDays);
        dest.writeInt(this.totalTime);
        dest.writeInt(this.usedTime);
        dest.writeString(this.userId);
        dest.writeInt(this.schoolId);
        dest.writeLong(this.buyTime);
        dest.writeLong(this.beginTime);
        // Each boolean goes out as a single byte, 1 for true and 0 for false, which matches the !=
        // 0 test on read.
        dest.writeByte(isGift ? (byte) 1 : (byte) 0);
        dest.writeByte(isTemplate ? (byte) 1 : (byte) 0);
        dest.writeByte(gift ? (byte) 1 : (byte) 0);
        dest.writeLong(this.endTime);
        dest.writeInt(this.leftTime);
        dest.writeString(this.typeText);
        dest.writeByte(usable ? (byte) 1 : (byte) 0);
        dest.writeByte(template ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an instance by reading values back in the order writeToParcel wrote them; it is
     * reached through CREATOR.
     */
    protected StudyCardInfo(Parcel in) {
        this.id = in.readString();
        this.modifyTime = in.readLong();
        this.creationTime = in.readLong();
        this.type = in.readInt();
        this.price = in.readDouble();
        this.validDays = in.readInt();
        this.totalTime = in.readInt();
        this.usedTime = in.readInt();
        this.userId = in.readString();
        this.schoolId = in.readInt();
        this.buyTime = in.readLong();
        this.beginTime = in.readLong();
        // Any nonzero byte reads as true, so the 1 written for true and the 0 written for false
        // round-trip exactly.
        this.isGift = in.readByte() != 0;
        this.isTemplate = in.readByte() != 0;
        this.gift = in.readByte() != 0;
        this.endTime = in.readLong();
        this.leftTime = in.readInt();
        this.typeText = in.readString();
        this.usable = in.readByte() != 0;
        this.template = in.readByte() != 0;
    }

    /**
     * Parcelable needs this public static field. Parcel readers call createFromParcel to rebuild
     * one card and newArray to allocate a typed array.
     */
    public static final Creator<StudyCardInfo> CREATOR = new Creator<StudyCardInfo>() {
        @Override
        public StudyCardInfo createFromParcel(Parcel source) {
            return new StudyCardInfo(source);
        }

        @Override
        public StudyCardInfo[] newArray(int size) {
            // The array's elements start as null, and the caller fills them.
            return new StudyCardInfo[size];
        }
    };
}
