/*
 * An intercom message, INVITE by default, that carries a from account and a long time; both follow
 * the base message fields in the parcel, from as a string and then time as a long.
 */
package com.yuntongxun.ecsdk.meeting.intercom;

import android.os.Parcel;

public class ECInterPhoneInviteMsg extends ECInterPhoneMeetingMsg {

    public static final Creator<ECInterPhoneInviteMsg> CREATOR = new Creator<ECInterPhoneInviteMsg>() {

        @Override
        public ECInterPhoneInviteMsg[] newArray(int arg0) {
            return new ECInterPhoneInviteMsg[arg0];
        }

        @Override
        public ECInterPhoneInviteMsg createFromParcel(Parcel arg0) {
            return new ECInterPhoneInviteMsg(arg0);
        }
    };

    private String from;
    private long time;

    public ECInterPhoneInviteMsg() {
        super(ECInterPhoneMeetingMsgType.INVITE);
    }

    /**
     * Allows the same from and time payload under a different message type.
     */
    public ECInterPhoneInviteMsg(ECInterPhoneMeetingMsgType msgType) {
        super(msgType);
    }

    protected ECInterPhoneInviteMsg(Parcel in) {
        super(in);
        from = in.readString();
        time = in.readLong();
    }

    public String getFrom() {
        return from;
    }

    public long getTime() {
        return time;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        super.writeToParcel(arg0, arg1);
        arg0.writeString(from);
        arg0.writeLong(time);
    }
}
