/*
 * Base for intercom messages: it adds a message type to the ECMeetingMsg parcel data, and each
 * subclass fixes the type in its no-argument constructor and appends its own fields. The type is
 * written by name, so reordering constants is harmless while renaming them breaks stored parcels.
 */
package com.yuntongxun.ecsdk.meeting.intercom;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.meeting.ECMeetingMsg;

/**
 * 即时对讲消息.
 */
public class ECInterPhoneMeetingMsg extends ECMeetingMsg implements Parcelable {

    /**
     * This creator always builds the base class, so a subclass's extra fields stay unread unless
     * that subclass's own creator is used.
     */
    public static final Creator<ECInterPhoneMeetingMsg> CREATOR = new Creator<ECInterPhoneMeetingMsg>() {

        @Override
        public ECInterPhoneMeetingMsg[] newArray(int arg0) {
            return new ECInterPhoneMeetingMsg[arg0];
        }

        @Override
        public ECInterPhoneMeetingMsg createFromParcel(Parcel arg0) {
            return new ECInterPhoneMeetingMsg(arg0);
        }
    };

    public enum ECInterPhoneMeetingMsgType {

        OVER,
        /**
         * 申请对讲邀请他人进入对讲.
         */
        INVITE,
        /**
         * 加入.
         */
        JOIN,
        /**
         * 退出.
         */
        EXIT,
        /**
         * 请求麦克风.
         */
        CONTROL_MIC,
        /**
         * 释放麦克风.
         */
        RELEASE_MIC,
    }


    private ECInterPhoneMeetingMsgType msgType;

    protected ECInterPhoneMeetingMsg(ECInterPhoneMeetingMsgType msgType) {
        this.msgType = msgType;
    }

    protected ECInterPhoneMeetingMsg(Parcel in) {
        super(in);
        msgType = ECInterPhoneMeetingMsgType.valueOf(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ECInterPhoneMeetingMsgType getMsgType() {
        return msgType;
    }

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        super.writeToParcel(arg0, arg1);
        // A null type is written as OVER, so the reader's valueOf always gets a valid name.
        if (msgType != null) {
            arg0.writeString(msgType.name());
        } else {
            arg0.writeString(ECInterPhoneMeetingMsgType.OVER.name());
        }
    }
}
