/*
 * Carries an EXIT video meeting message that lists the members named in whos. The base class
 * writes and reads its fields first, then this class appends the array, so the Parcel constructor
 * and writeToParcel must keep that same order.
 */
package com.yuntongxun.ecsdk.meeting.video;

import android.os.Parcel;
import android.os.Parcelable;

public class ECVideoMeetingExitMsg extends ECVideoMeetingMsg {

    private String[] whos;

    public ECVideoMeetingExitMsg() {
        super(ECVideoMeetingMsgType.EXIT);
    }

    protected ECVideoMeetingExitMsg(Parcel source) {
        super(source);
        // The array comes after the base fields, matching writeToParcel; a null array written
        // there comes back as null.
        this.whos = source.createStringArray();
    }

    public String[] getWhos() {
        return whos;
    }

    public void setWhos(String[] whos) {
        this.whos = whos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringArray(whos);
    }

    public static final Parcelable.Creator<ECVideoMeetingExitMsg> CREATOR
            = new Parcelable.Creator<ECVideoMeetingExitMsg>() {

        @Override
        public ECVideoMeetingExitMsg createFromParcel(Parcel source) {
            return new ECVideoMeetingExitMsg(source);
        }

        @Override
        public ECVideoMeetingExitMsg[] newArray(int size) {
            return new ECVideoMeetingExitMsg[size];
        }
    };
}
