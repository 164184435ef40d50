/*
 * Carries a REJECT video meeting message that names one member in who, appended to the parcel
 * after the base fields.
 */
package com.yuntongxun.ecsdk.meeting.video;

import android.os.Parcel;
import android.os.Parcelable;

public class ECVideoMeetingRejectMsg extends ECVideoMeetingMsg {

    private String who;

    /**
     * The type is fixed here and the base offers no setter for it, so it survives parcelling
     * unchanged.
     */
    public ECVideoMeetingRejectMsg() {
        super(ECVideoMeetingMsgType.REJECT);
    }

    protected ECVideoMeetingRejectMsg(Parcel source) {
        super(source);
        // Read right after the base fields, matching writeToParcel; a null who is written and read
        // back as null.
        who = source.readString();
    }

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay the last value written, since the Parcel constructor reads who right after the
        // base fields.
        dest.writeString(who);
    }

    public static final Parcelable.Creator<ECVideoMeetingRejectMsg> CREATOR
            = new Parcelable.Creator<ECVideoMeetingRejectMsg>() {

        @Override
        public ECVideoMeetingRejectMsg createFromParcel(Parcel source) {
            return new ECVideoMeetingRejectMsg(source);
        }

        @Override
        public ECVideoMeetingRejectMsg[] newArray(int size) {
            return new ECVideoMeetingRejectMsg[size];
        }
    };
}
