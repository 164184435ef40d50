/*
 * An OVER intercom message with no fields of its own; its parcel holds only the base message data.
 */
package com.yuntongxun.ecsdk.meeting.intercom;

import android.os.Parcel;

/**
 * 对讲结束.
 */
public class ECInterPhoneOverMsg extends ECInterPhoneMeetingMsg {

    public static final Creator<ECInterPhoneOverMsg> CREATOR = new Creator<ECInterPhoneOverMsg>() {

        @Override
        public ECInterPhoneOverMsg[] newArray(int arg0) {
            return new ECInterPhoneOverMsg[arg0];
        }

        @Override
        public ECInterPhoneOverMsg createFromParcel(Parcel arg0) {
            return new ECInterPhoneOverMsg(arg0);
        }
    };

    /**
     * Fixes the type to OVER, the same value the base class writes when a type is null.
     */
    public ECInterPhoneOverMsg() {
        super(ECInterPhoneMeetingMsgType.OVER);
    }

    protected ECInterPhoneOverMsg(Parcel in) {
        super(in);
    }

}
