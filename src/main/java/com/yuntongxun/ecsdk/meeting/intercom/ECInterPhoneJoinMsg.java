/*
 * A JOIN intercom message carrying a who account, parceled after the base message fields.
 */
package com.yuntongxun.ecsdk.meeting.intercom;

import android.os.Parcel;

public class ECInterPhoneJoinMsg extends ECInterPhoneMeetingMsg {

    public static final Creator<ECInterPhoneJoinMsg> CREATOR = new Creator<ECInterPhoneJoinMsg>() {

        @Override
        public ECInterPhoneJoinMsg[] newArray(int arg0) {
            return new ECInterPhoneJoinMsg[arg0];
        }

        @Override
        public ECInterPhoneJoinMsg createFromParcel(Parcel arg0) {
            return new ECInterPhoneJoinMsg(arg0);
        }
    };

    //顺序优先
    private String who;

    public ECInterPhoneJoinMsg() {
        super(ECInterPhoneMeetingMsgType.JOIN);
    }

    /**
     * Reads the base message first, then who, in the order writeToParcel uses; the type comes back
     * from the parcel, not from the no-argument constructor.
     */
    protected ECInterPhoneJoinMsg(Parcel in) {
        super(in);
        who = in.readString();
    }

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        super.writeToParcel(arg0, arg1);
        arg0.writeString(who);
    }
}
