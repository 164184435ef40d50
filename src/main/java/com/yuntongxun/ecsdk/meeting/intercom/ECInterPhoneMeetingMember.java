/*
 * An intercom member that adds its own member account, a mic right and an online state to the base
 * member. It has no no-argument constructor, so code must supply an account or rebuild it from a
 * parcel.
 */
package com.yuntongxun.ecsdk.meeting.intercom;

import android.os.Parcel;

import com.yuntongxun.ecsdk.meeting.ECMeetingMember;

/**
 * 即时对讲成员.
 */
public class ECInterPhoneMeetingMember extends ECMeetingMember {

    public static final Creator<ECInterPhoneMeetingMember> CREATOR = new Creator<ECInterPhoneMeetingMember>() {
        @Override
        public ECInterPhoneMeetingMember[] newArray(int arg0) {
            return new ECInterPhoneMeetingMember[arg0];
        }

        @Override
        public ECInterPhoneMeetingMember createFromParcel(Parcel arg0) {
            return new ECInterPhoneMeetingMember(arg0);
        }
    };

    public enum Mic {
        MIC_UN_CONTROLLER, //没有麦权
        MIC_CONTROLLER,  //拥有麦权
    }

    public enum Online {
        UN_ONLINE,  //脱机状态
        ONLINE,     // 在线状态
    }

    //成员帐号
    private String member;
    //麦权
    private Mic mic = Mic.MIC_UN_CONTROLLER;
    //在线状态
    private Online online = Online.UN_ONLINE;


    /**
     * Mic and Online are stored by name and read back with valueOf, which throws on a name it does
     * not know, so renaming an enum constant breaks values written before the rename.
     */
    protected ECInterPhoneMeetingMember(Parcel in) {
        super(in);
        member = in.readString();
        mic = Mic.valueOf(in.readString());
        online = Online.valueOf(in.readString());
    }

    public ECInterPhoneMeetingMember(String member) {
        this.member = member;
    }

    public String getMember() {
        return member;
    }

    public Mic getMic() {
        return mic;
    }

    public Online getOnline() {
        return online;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setMic(Mic mic) {
        this.mic = mic;
    }

    public void setOnline(Online online) {
        this.online = online;
    }

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        super.writeToParcel(arg0, arg1);
        arg0.writeString(member);
        // A null mic or online is written as its default name, because the reader passes every
        // string to valueOf and would fail on null.
        if (mic == null) {
            arg0.writeString(Mic.MIC_UN_CONTROLLER.name());
        } else {
            arg0.writeString(mic.name());
        }

        if (online == null) {
            arg0.writeString(Online.UN_ONLINE.name());
        } else {
            arg0.writeString(online.name());
        }
    }
}
