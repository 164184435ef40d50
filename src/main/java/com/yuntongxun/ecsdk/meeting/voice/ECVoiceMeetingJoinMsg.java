/*
 * Join message that carries the JOIN type, the joining members, who invited them and a forbid
 * options block. Writing puts the base fields first, then whos, inviter and forbid, and the Parcel
 * constructor reads them back in that order, so any new field must be added at the same point in
 * both.
 */
package com.yuntongxun.ecsdk.meeting.voice;

import android.os.Parcel;

import com.yuntongxun.ecsdk.meeting.ECMeetingMsg.ForbidOptions;

public class ECVoiceMeetingJoinMsg extends ECVoiceMeetingMsg {
    private String [] whos;
    private String inviter;
    private ForbidOptions forbid;

    public ECVoiceMeetingJoinMsg() {
        super(ECVoiceMeetingMsgType.JOIN);
    }

    protected ECVoiceMeetingJoinMsg(Parcel in) {
        super(in);
        whos = in.createStringArray();
        inviter = in.readString();
        // Read with no presence check, which works because writeToParcel substitutes a default
        // block when forbid is null.
        forbid = new ForbidOptions(in);
    }

    public static final Creator<ECVoiceMeetingJoinMsg> CREATOR = new Creator<ECVoiceMeetingJoinMsg>() {
        @Override
        public ECVoiceMeetingJoinMsg createFromParcel(Parcel in) {
            return new ECVoiceMeetingJoinMsg(in);
        }

        @Override
        public ECVoiceMeetingJoinMsg[] newArray(int size) {
            return new ECVoiceMeetingJoinMsg[size];
        }
    };

    public ForbidOptions getForbid() {
        return forbid;
    }

    public String getInviter() {
        return inviter;
    }

    public String[] getWhos() {
        return whos;
    }

    public void setForbid(ForbidOptions forbid) {
        this.forbid = forbid;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public void setWhos(String[] whos) {
        this.whos = whos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringArray(whos);
        dest.writeString(inviter);
        // A null forbid is replaced by a default instance and kept in the field, so the reader
        // finds a block and getForbid returns non-null after a write.
        if(null == forbid) {
            forbid = new ForbidOptions();
        }
        forbid.writeToParcel(dest, flags);
    }
}
