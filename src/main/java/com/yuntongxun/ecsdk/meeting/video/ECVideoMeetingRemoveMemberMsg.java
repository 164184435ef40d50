/*
 * Carries a REMOVE_MEMBER video meeting message that names one member in who. In the parcel the
 * who string follows the base fields.
 */
package com.yuntongxun.ecsdk.meeting.video;

import android.os.Parcel;
import android.os.Parcelable;

public class ECVideoMeetingRemoveMemberMsg extends ECVideoMeetingMsg {

    private String who;

    public ECVideoMeetingRemoveMemberMsg() {
        super(ECVideoMeetingMsgType.REMOVE_MEMBER);
    }

    /**
     * Expects the parcel layout from writeToParcel: the base fields, then exactly one string.
     */
    protected ECVideoMeetingRemoveMemberMsg(Parcel source) {
        super(source);
        // readString returns null if a null who was written, so getWho can return null on a
        // rebuilt message.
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
        // Written after super.writeToParcel because the Parcel constructor calls super(source)
        // before reading who.
        dest.writeString(who);
    }

    public static final Parcelable.Creator<ECVideoMeetingRemoveMemberMsg> CREATOR
            = new Parcelable.Creator<ECVideoMeetingRemoveMemberMsg>() {

        @Override
        public ECVideoMeetingRemoveMemberMsg createFromParcel(Parcel source) {
            return new ECVideoMeetingRemoveMemberMsg(source);
        }

        @Override
        public ECVideoMeetingRemoveMemberMsg[] newArray(int size) {
            return new ECVideoMeetingRemoveMemberMsg[size];
        }
    };
}
