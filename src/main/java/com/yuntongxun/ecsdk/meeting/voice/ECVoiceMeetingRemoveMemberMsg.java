/*
 * Message of type REMOVE_MEMBER that names the member in who. The parcel holds the base fields
 * followed by who, and the reading constructor and writeToParcel must keep that order. It is read
 * through this class's own CREATOR, because the base CREATOR stops after the base fields and would
 * leave who unread.
 */
package com.yuntongxun.ecsdk.meeting.voice;

import android.os.Parcel;

public class ECVoiceMeetingRemoveMemberMsg extends ECVoiceMeetingMsg {
    private String who;

    public ECVoiceMeetingRemoveMemberMsg() {
        super(ECVoiceMeetingMsg.ECVoiceMeetingMsgType.REMOVE_MEMBER);
    }

    protected ECVoiceMeetingRemoveMemberMsg(Parcel in) {
        super(in);
        who = in.readString();
    }

    public static final Creator<ECVoiceMeetingRemoveMemberMsg> CREATOR = new Creator<ECVoiceMeetingRemoveMemberMsg>() {
        @Override
        public ECVoiceMeetingRemoveMemberMsg createFromParcel(Parcel in) {
            return new ECVoiceMeetingRemoveMemberMsg(in);
        }

        @Override
        public ECVoiceMeetingRemoveMemberMsg[] newArray(int size) {
            return new ECVoiceMeetingRemoveMemberMsg[size];
        }
    };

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
