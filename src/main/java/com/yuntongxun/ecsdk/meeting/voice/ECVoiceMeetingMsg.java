/*
 * Base class for voice meeting messages that adds a message type and a mobile flag to the generic
 * meeting message. It defines the parcel prefix: inherited fields, then the type's constant name
 * as a string, then mobile as one byte. The subclasses here call super first in both directions
 * and append their own fields after it.
 */
package com.yuntongxun.ecsdk.meeting.voice;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.meeting.ECMeetingMsg;

public class ECVoiceMeetingMsg extends ECMeetingMsg implements Parcelable {
    private ECVoiceMeetingMsgType msgType;
    private boolean mobile;

    protected ECVoiceMeetingMsg(ECVoiceMeetingMsgType msgType) {
        this.msgType = msgType;
    }

    protected ECVoiceMeetingMsg(Parcel in) {
        super(in);
        // valueOf throws IllegalArgumentException if the stored name matches no constant, so the
        // written names and the enum constants must agree.
        msgType = ECVoiceMeetingMsgType.valueOf(in.readString());
        // Any non-zero byte reads as true; writeToParcel stores only 1 or 0.
        mobile = in.readByte() != 0;
    }

    /**
     * Rebuilds only the base fields, so each subclass uses its own CREATOR to read what it
     * appended.
     */
    public static final Creator<ECVoiceMeetingMsg> CREATOR = new Creator<ECVoiceMeetingMsg>() {
        @Override
        public ECVoiceMeetingMsg createFromParcel(Parcel in) {
            return new ECVoiceMeetingMsg(in);
        }

        @Override
        public ECVoiceMeetingMsg[] newArray(int size) {
            return new ECVoiceMeetingMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ECVoiceMeetingMsgType getMsgType() {
        return msgType;
    }

    public boolean isMobile() {
        return mobile;
    }

    public void setIsMobile(boolean isMobile) {
        this.mobile = isMobile;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A missing type is written as JOIN so that valueOf on the reading side never receives a
        // null name.
        if(null != msgType) {
            dest.writeString(msgType.name());
        } else {
            dest.writeString(ECVoiceMeetingMsgType.JOIN.name());
        }
        dest.writeByte((byte) (mobile ? 1 : 0));
    }

    /**
     * Constants travel by name(), so renaming one changes the string in the parcel.
     */
    public enum ECVoiceMeetingMsgType {
        JOIN,           // 加入会议
        EXIT,           // 退出会议
        DELETE,         // 删除会议
        REMOVE_MEMBER,  // 移除成员
        SPEAK_OPT,      // 修改成员语音Forbid属性
        REJECT,         // 拒绝
        TRANSFORM_STATE,// 修改成员权限
    }
}
