/*
 * A CONTROL_MIC intercom message that adds the account in who, written to and read from the parcel
 * after the base message fields.
 */
package com.yuntongxun.ecsdk.meeting.intercom;

import android.os.Parcel;

/**
 * 申请麦克风.
 */
public class ECInterPhoneControlMicMsg extends ECInterPhoneMeetingMsg {

    public static final Creator<ECInterPhoneControlMicMsg> CREATOR = new Creator<ECInterPhoneControlMicMsg>() {

        @Override
        public ECInterPhoneControlMicMsg[] newArray(int arg0) {
            return new ECInterPhoneControlMicMsg[arg0];
        }

        @Override
        public ECInterPhoneControlMicMsg createFromParcel(Parcel arg0) {
            return new ECInterPhoneControlMicMsg(arg0);
        }
    };

    private String who;

    public ECInterPhoneControlMicMsg() {
        super(ECInterPhoneMeetingMsgType.CONTROL_MIC);
    }

    /**
     * Lets callers build the same who-carrying shape under another message type; that type is what
     * gets parceled.
     */
    public ECInterPhoneControlMicMsg(ECInterPhoneMeetingMsgType msgType) {
        super(msgType);
    }

    protected ECInterPhoneControlMicMsg(Parcel in) {
        super(in);
        who = in.readString();
    }

    /**
     * 顺序优先.
     *
     * @return
     */
    public String getWho() {
        return who;
    }

    /**
     * 顺序优先.
     *
     * @param who
     */
    public void setWho(String who) {
        this.who = who;
    }

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        // Parent fields go first so the parcel constructor's super(in) consumes them before
        // reading who.
        super.writeToParcel(arg0, arg1);
        arg0.writeString(who);
    }
}
