/*
 * Message of type SPEAK_OPT that names one member and the forbid options for that member. The
 * parcel order is the base fields, then member, then the forbid block, and the reading constructor
 * mirrors that order.
 */
package com.yuntongxun.ecsdk.meeting.voice;

import android.os.Parcel;

import com.yuntongxun.ecsdk.meeting.ECMeetingMsg.ForbidOptions;

public class ECVoiceMeetingMemberForbidOpt extends ECVoiceMeetingMsg {
    private String member;
    private ForbidOptions forbid;

    public ECVoiceMeetingMemberForbidOpt() {
        super(ECVoiceMeetingMsgType.SPEAK_OPT);
        // Starts with default options, so getForbid is non-null until setForbid is passed null.
        forbid = new ForbidOptions();
    }

    protected ECVoiceMeetingMemberForbidOpt(Parcel in) {
        super(in);
        member = in.readString();
        forbid = new ForbidOptions(in);
    }

    public static final Creator<ECVoiceMeetingMemberForbidOpt> CREATOR = new Creator<ECVoiceMeetingMemberForbidOpt>() {
        @Override
        public ECVoiceMeetingMemberForbidOpt createFromParcel(Parcel in) {
            return new ECVoiceMeetingMemberForbidOpt(in);
        }

        @Override
        public ECVoiceMeetingMemberForbidOpt[] newArray(int size) {
            return new ECVoiceMeetingMemberForbidOpt[size];
        }
    };

    public ForbidOptions getForbid() {
        return forbid;
    }

    public String getMember() {
        return member;
    }

    public void setForbid(ForbidOptions forbid) {
        this.forbid = forbid;
    }

    public void setMember(String member) {
        this.member = member;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(member);
        // Because setForbid(null) is allowed, a default block is filled in here and stored in the
        // field, so the reading side, which rebuilds forbid without a check, stays aligned.
        if(null == forbid) {
            forbid = new ForbidOptions();
        }
        forbid.writeToParcel(dest, flags);
    }
}
