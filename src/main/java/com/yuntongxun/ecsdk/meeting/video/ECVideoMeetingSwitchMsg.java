/*
 * Carries a SWITCH video meeting message that names one member in who. The who string is appended
 * after the base fields when parcelled.
 */
package com.yuntongxun.ecsdk.meeting.video;

import android.os.Parcel;
import android.os.Parcelable;

public class ECVideoMeetingSwitchMsg extends ECVideoMeetingMsg {

    private String who;

    public ECVideoMeetingSwitchMsg() {
        super(ECVideoMeetingMsgType.SWITCH);
    }

    /**
     * Reads the base fields through super(source) first, then the single who string, in the order
     * writeToParcel writes them.
     */
    protected  ECVideoMeetingSwitchMsg(Parcel source) {
        super(source);
        who = source.readString();
    }

    /**
     * Returns null until setWho is called or a parcel supplies the value.
     */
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
        // This string is the only field this type adds, so it is the last value in the parcel.
        dest.writeString(who);
    }

    public static final Parcelable.Creator<ECVideoMeetingSwitchMsg> CREATOR
            = new Parcelable.Creator<ECVideoMeetingSwitchMsg>() {

        @Override
        public ECVideoMeetingSwitchMsg createFromParcel(Parcel source) {
            return new ECVideoMeetingSwitchMsg(source);
        }

        @Override
        public ECVideoMeetingSwitchMsg[] newArray(int size) {
            return new ECVideoMeetingSwitchMsg[size];
        }
    };
}
