/*
 * A RELEASE_MIC intercom message holding the account that gives up the mic, parceled after the
 * base message fields.
 */
package com.yuntongxun.ecsdk.meeting.intercom;

import android.os.Parcel;

public class ECInterPhoneReleaseMicMsg extends ECInterPhoneMeetingMsg {

    public static final Creator<ECInterPhoneReleaseMicMsg> CREATOR = new Creator<ECInterPhoneReleaseMicMsg>() {

        @Override
        public ECInterPhoneReleaseMicMsg[] newArray(int arg0) {
            return new ECInterPhoneReleaseMicMsg[arg0];
        }

        @Override
        public ECInterPhoneReleaseMicMsg createFromParcel(Parcel arg0) {
            return new ECInterPhoneReleaseMicMsg(arg0);
        }
    };

    // 释放麦克风账号
    private String who;

    public ECInterPhoneReleaseMicMsg() {
        super(ECInterPhoneMeetingMsgType.RELEASE_MIC);
    }

    /**
     * Lets the same who payload be sent under another message type.
     */
    public ECInterPhoneReleaseMicMsg(ECInterPhoneMeetingMsgType msgType) {
        super(msgType);
    }

    protected ECInterPhoneReleaseMicMsg(Parcel in) {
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
