/*
 * Reject message that carries the REJECT type and a single member identifier, who, which is
 * appended after the base fields in the parcel.
 */
package com.yuntongxun.ecsdk.meeting.voice;

import android.os.Parcel;

public class ECVoiceMeetingRejectMsg extends ECVoiceMeetingMsg {
    private String who;

    public ECVoiceMeetingRejectMsg() {
        super(ECVoiceMeetingMsgType.REJECT);
    }

    protected ECVoiceMeetingRejectMsg(Parcel in) {
        super(in);
        // Read after super(in) to match writeToParcel, which writes who last.
        who = in.readString();
    }

    public static final Creator<ECVoiceMeetingRejectMsg> CREATOR = new Creator<ECVoiceMeetingRejectMsg>() {
        @Override
        public ECVoiceMeetingRejectMsg createFromParcel(Parcel in) {
            return new ECVoiceMeetingRejectMsg(in);
        }

        @Override
        public ECVoiceMeetingRejectMsg[] newArray(int size) {
            return new ECVoiceMeetingRejectMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(who);
    }
}
