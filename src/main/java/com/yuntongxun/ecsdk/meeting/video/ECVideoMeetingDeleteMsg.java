/*
 * Carries a video meeting message of type DELETE. It adds no fields of its own, so its parcel
 * holds exactly the base message's fields.
 */
package com.yuntongxun.ecsdk.meeting.video;

import android.os.Parcel;
import android.os.Parcelable;

public class ECVideoMeetingDeleteMsg extends ECVideoMeetingMsg {
    public ECVideoMeetingDeleteMsg() {
        super(ECVideoMeetingMsgType.DELETE);
    }

    /**
     * Reads only what the base class wrote; nothing else follows in the parcel for this type, so
     * the Parcel constructor and writeToParcel stay in step without extra code.
     */
    protected ECVideoMeetingDeleteMsg(Parcel source) {
        super(source);
    }

    public static final Parcelable.Creator<ECVideoMeetingDeleteMsg> CREATOR
            = new Parcelable.Creator<ECVideoMeetingDeleteMsg>() {

        @Override
        public ECVideoMeetingDeleteMsg createFromParcel(Parcel source) {
            return new ECVideoMeetingDeleteMsg(source);
        }

        @Override
        public ECVideoMeetingDeleteMsg[] newArray(int size) {
            return new ECVideoMeetingDeleteMsg[size];
        }
    };
}
