/*
 * Base of the video meeting message types: it adds a ECVideoMeetingMsgType and a mobile flag to
 * the fields of ECMeetingMsg. Each subclass passes its type to the protected constructor, and when
 * parcelled it writes these base fields first and appends its own.
 */
package com.yuntongxun.ecsdk.meeting.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.meeting.ECMeetingMsg;

public class ECVideoMeetingMsg extends ECMeetingMsg implements Parcelable {
    private ECVideoMeetingMsgType msgType;

    private boolean mobile;

    protected ECVideoMeetingMsg(ECVideoMeetingMsgType msgType) {
        this.msgType = msgType;
    }

    protected ECVideoMeetingMsg(Parcel source) {
        super(source);
        // The type travels as its enum name. valueOf throws IllegalArgumentException for a name
        // that matches no constant, and NullPointerException for a null string.
        msgType = ECVideoMeetingMsgType.valueOf(source.readString());
        mobile = source.readByte() != 0;
    }

    public ECVideoMeetingMsgType getMsgType() {
        return msgType;
    }

    public boolean isMobile() {
        return mobile;
    }

    public void setIsMobile(boolean isMobile) {
        this.mobile = isMobile;
    }

    public enum ECVideoMeetingMsgType {
        JOIN, EXIT, DELETE, REMOVE_MEMBER, SWITCH, VIDEO_FRAME_ACTION, REJECT, TRANSFORM_STATE, SPEAK_OPT;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null type is written as JOIN, so a message with no type comes back from a parcel as
        // JOIN.
        if (msgType != null) {
            dest.writeString(msgType.name());
        } else {
            dest.writeString(ECVideoMeetingMsgType.JOIN.name());
        }
        dest.writeByte((byte)(mobile ? 1 : 0));
    }



    /**
     * Builds a plain ECVideoMeetingMsg and reads only the base fields; the subclass fields are
     * read only by the subclass's own CREATOR.
     */
    public static final Parcelable.Creator<ECVideoMeetingMsg> CREATOR = new Parcelable.Creator<ECVideoMeetingMsg>() {
        @Override
        public ECVideoMeetingMsg createFromParcel(Parcel source) {
            return new ECVideoMeetingMsg(source);
        }

        @Override
        public ECVideoMeetingMsg[] newArray(int size) {
            return new ECVideoMeetingMsg[size];
        }
    };
}
