/*
 * Describes one meeting member by meeting number, account and role, and is the Parcel base for the
 * voice, video and intercom member types, which read and write their own fields after these. The
 * role crosses the parcel as its enum ordinal, so reordering Type changes how existing values
 * decode.
 */
package com.yuntongxun.ecsdk.meeting;

import android.os.Parcel;
import android.os.Parcelable;

public class ECMeetingMember implements Parcelable {

    public static final Creator<ECMeetingMember> CREATOR = new Creator<ECMeetingMember>() {

        @Override
        public ECMeetingMember[] newArray(int arg0) {
            return new ECMeetingMember[arg0];
        }

        @Override
        public ECMeetingMember createFromParcel(Parcel arg0) {
            return new ECMeetingMember(arg0);
        }
    };

    public enum Type {
        // 与会者
        PARTICIPANT,
        // 主持者
        SPONSOR,
    }

    // 会议编号.
    private String meetingNo;
    // 成员账号.
    private String number;
    // 成员角色.
    private Type type = Type.PARTICIPANT;

    public ECMeetingMember() {
    }

    protected ECMeetingMember(Parcel in) {
        meetingNo = in.readString();
        number = in.readString();
        int tempType = in.readInt();
        // Only ordinals inside Type's range are used; anything else, such as the -1 written for a
        // null role, leaves the field at its PARTICIPANT default instead of throwing.
        if(tempType >= 0 && tempType < Type.values().length) {
            type = Type.values()[tempType];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取成员所在会议编号.
     *
     * @return
     */
    public String getMeetingNo() {
        return meetingNo;
    }

    /**
     * 获取成员帐号.
     *
     * @return
     */
    public String getNumber() {
        return number;
    }

    /**
     * 成员角色,参考类型Type.
     *
     * @return
     */
    public Type getType() {
        return type;
    }

    /**
     * 设置成员所在会议编号.
     *
     * @param mMeetingNo
     */
    public void setMeetingNo(String mMeetingNo) {
        this.meetingNo = mMeetingNo;
    }

    /**
     * 设置成员帐号.
     *
     * @param mNumber
     */
    public void setNumber(String mNumber) {
        this.number = mNumber;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Writes meetingNo, number, then the role ordinal, exactly the three reads of the parcel
     * constructor; subclasses append their fields after this.
     */
    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        arg0.writeString(meetingNo);
        arg0.writeString(number);
        if (type != null) {
            arg0.writeInt(type.ordinal());
        } else {
            // 读取方总是读取一个int, 越界值会保留默认角色
            arg0.writeInt(-1);
        }
    }
}
