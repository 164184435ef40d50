/*
 * An EXIT intercom message carrying who, the account the message is marked as coming from; who is
 * parceled after the base message fields.
 */
package com.yuntongxun.ecsdk.meeting.intercom;

import android.os.Parcel;

public class ECInterPhoneExitMsg extends ECInterPhoneMeetingMsg {

    public static final Creator<ECInterPhoneExitMsg> CREATOR = new Creator<ECInterPhoneExitMsg>() {

        @Override
        public ECInterPhoneExitMsg[] newArray(int arg0) {
            return new ECInterPhoneExitMsg[arg0];
        }

        @Override
        public ECInterPhoneExitMsg createFromParcel(Parcel arg0) {
            return new ECInterPhoneExitMsg(arg0);
        }
    };

    private String who;

    public ECInterPhoneExitMsg() {
        super(ECInterPhoneMeetingMsgType.EXIT);
    }

    /**
     * super(in) must consume the base fields, including the message type name, before who is read,
     * matching the write order below.
     */
    protected ECInterPhoneExitMsg(Parcel in) {
        super(in);
        who = in.readString();
    }

    /**
     * 标识此消息是谁发起的.
     *
     * @return
     */
    public String getWho() {
        return who;
    }

    /**
     * 标识此消息是谁发起的.
     *
     * @param who
     */
    public void setWho(String who) {
        this.who = who;
    }

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        super.writeToParcel(arg0, arg1);
        arg0.writeString(who);
    }
}
