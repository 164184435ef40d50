/*
 * Carries a SPEAK_OPT video meeting message that names one member and the ForbidOptions applied to
 * them. After the base fields, the parcel holds the member string followed by the options, which
 * ForbidOptions reads and writes itself.
 */
package com.yuntongxun.ecsdk.meeting.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.meeting.ECMeetingMsg.ForbidOptions;

public class ECVideoMeetingMemberForbidOpt extends ECVideoMeetingMsg {

    private ForbidOptions forbid;
    private String        member;

    public ECVideoMeetingMemberForbidOpt() {
        super(ECVideoMeetingMsgType.SPEAK_OPT);
        forbid = new ForbidOptions();
    }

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

    protected ECVideoMeetingMemberForbidOpt(Parcel source) {
        super(source);
        this.member = source.readString();
        // ForbidOptions consumes its own part of the parcel, so it must be read after the member
        // string, as writeToParcel writes it.
        this.forbid = new ForbidOptions(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(member);
        // A null forbid is replaced with a default instance before writing, so the reader always
        // finds options to read; this also sets the field on this object.
        if (forbid == null) {
            forbid = new ForbidOptions();
        }
        forbid.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<ECVideoMeetingMemberForbidOpt> CREATOR
            = new Parcelable.Creator<ECVideoMeetingMemberForbidOpt>() {

        @Override
        public ECVideoMeetingMemberForbidOpt createFromParcel(Parcel source) {
            return new ECVideoMeetingMemberForbidOpt(source);
        }

        @Override
        public ECVideoMeetingMemberForbidOpt[] newArray(int size) {
            return new ECVideoMeetingMemberForbidOpt[size];
        }
    };
}
