/*
 * Holds the description of one multi-party meeting (number, name, creator, keywords, an int
 * square, a validate flag and an int joined) and moves it across Android Parcels. Setters and
 * getters only store and return fields with no checks, so nulls and any int value pass through
 * unchanged. The parcel constructor and writeToParcel must use the same field order, because
 * Parcel data carries no field names.
 */
package com.yuntongxun.ecsdk.meeting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 多人会议.
 */
public class ECMeeting implements Parcelable {

    /**
     * Parcel readers call createFromParcel, which hands off to the private constructor; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<ECMeeting> CREATOR = new Creator<ECMeeting>() {

        @Override
        public ECMeeting[] newArray(int arg0) {
            return new ECMeeting[arg0];
        }

        @Override
        public ECMeeting createFromParcel(Parcel arg0) {
            return new ECMeeting(arg0);
        }
    };

    private String meetingNo;
    private String meetingName;
    private String keywords;
    private int square;
    private boolean validate;
    private String creator;
    private int joined;

    public ECMeeting() {

    }

    /**
     * Reads in the write order meetingNo, meetingName, creator, keywords, square, validate,
     * joined; this differs from the declaration order, so follow writeToParcel, not the field
     * list, when adding a field.
     */
    private ECMeeting(Parcel in) {
        meetingNo = in.readString();
        meetingName = in.readString();
        creator = in.readString();
        keywords = in.readString();
        square = in.readInt();
        // The flag travels as one byte, and any nonzero byte reads back as true.
        validate = in.readByte() != 0;
        joined = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 会议创建者.
     *
     * @return
     */
    public String getCreator() {
        return creator;
    }

    /**
     * 是否加入.
     *
     * @return
     */
    public int getJoined() {
        return joined;
    }

    /**
     * 会议关键字.
     *
     * @return
     */
    public String getKeywords() {
        return keywords;
    }

    /**
     * 会议名称.
     *
     * @return
     */
    public String getMeetingName() {
        return meetingName;
    }

    /**
     * 会议编号.
     *
     * @return
     */
    public String getMeetingNo() {
        return meetingNo;
    }

    /**
     * 最大会议成员数.
     *
     * @return
     */
    public int getSquare() {
        return square;
    }

    /**
     * 是否永久.
     *
     * @return
     */
    public boolean isValidate() {
        return validate;
    }

    /**
     * 创建人.
     *
     * @param creator
     */
    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * 是否加入会议.
     *
     * @param isJoined
     */
    public void setJoined(int isJoined) {
        this.joined = isJoined;
    }

    /**
     * 会议关键字.
     *
     * @param keywords
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * 会议名称.
     *
     * @param meetingName
     */
    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    /**
     * 会议编号.
     *
     * @param meetingNo
     */
    public void setMeetingNo(String meetingNo) {
        this.meetingNo = meetingNo;
    }

    /**
     * 最大成员数.
     *
     * @param square
     */
    public void setSquare(int square) {
        this.square = square;
    }

    /**
     * 是否永久会议.
     *
     * @param validate
     */
    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        arg0.writeString(meetingNo);
        arg0.writeString(meetingName);
        arg0.writeString(creator);
        arg0.writeString(keywords);
        arg0.writeInt(square);
        // true is written as 1 and false as 0, matching the nonzero test in the parcel
        // constructor.
        arg0.writeByte((byte) (validate ? 1 : 0));
        arg0.writeInt(joined);
    }

}
