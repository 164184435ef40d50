/*
 * Carries a TRANSFORM_STATE video meeting message with four strings: who, confRole, userDate and
 * memType. In the parcel they follow the base fields in the order userDate, memType, confRole,
 * who, not the order they are declared in; the Parcel constructor and writeToParcel both use that
 * order and must change together.
 */
package com.yuntongxun.ecsdk.meeting.video;

import android.os.Parcel;
import android.os.Parcelable;

public class ECVideoMeetingTransformMemberMsg extends ECVideoMeetingMsg {

    private String who;
    private String confRole;
    private String userDate;
    private String memType;

    public ECVideoMeetingTransformMemberMsg() {
        super(ECVideoMeetingMsgType.TRANSFORM_STATE);
    }

    protected ECVideoMeetingTransformMemberMsg(Parcel source) {
        super(source);
        // Each readString takes the next string in the parcel, so swapping two of these lines
        // would put one value into another field without any error.
        this.userDate = source.readString();
        this.memType = source.readString();
        this.confRole = source.readString();
        this.who = source.readString();
    }

    public String getConfRole() {
        return confRole;
    }

    public String getMemType() {
        return memType;
    }

    public String getUserDate() {
        return userDate;
    }

    public String getWho() {
        return who;
    }

    public void setConfRole(String confRole) {
        this.confRole = confRole;
    }

    public void setMemType(String memType) {
        this.memType = memType;
    }

    public void setUserDate(String userDate) {
        this.userDate = userDate;
    }

    public void setWho(String who) {
        this.who = who;
    }

    /**
     * No describeContents override here; the base class's return of 0 applies.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first because the Parcel constructor calls super(source) before
        // reading these four strings.
        super.writeToParcel(dest, flags);
        dest.writeString(this.userDate);
        dest.writeString(this.memType);
        dest.writeString(this.confRole);
        dest.writeString(this.who);
    }

    public static final Parcelable.Creator<ECVideoMeetingTransformMemberMsg> CREATOR
            = new Parcelable.Creator<ECVideoMeetingTransformMemberMsg>() {

        @Override
        public ECVideoMeetingTransformMemberMsg createFromParcel(Parcel source) {
            return new ECVideoMeetingTransformMemberMsg(source);
        }

        @Override
        public ECVideoMeetingTransformMemberMsg[] newArray(int size) {
            return new ECVideoMeetingTransformMemberMsg[size];
        }
    };
}
