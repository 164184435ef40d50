/*
 * Adds a mobile flag and a ForbidOptions value to a meeting member, and parcels them after the
 * base member fields: first the mobile byte, then whatever ForbidOptions writes for itself.
 */
package com.yuntongxun.ecsdk.meeting;

import android.os.Parcel;

public class ECVoiceMeetingMember extends ECMeetingMember {

    public static final Creator<ECVoiceMeetingMember> CREATOR = new Creator<ECVoiceMeetingMember>() {

        @Override
        public ECVoiceMeetingMember[] newArray(int arg0) {
            return new ECVoiceMeetingMember[arg0];
        }

        @Override
        public ECVoiceMeetingMember createFromParcel(Parcel arg0) {
            return new ECVoiceMeetingMember(arg0);
        }
    };

    // 是否为移动终端.
    private boolean mobile;
    /**
     * Starts with a fresh ForbidOptions so getForbid returns an object unless setForbid is given
     * null.
     */
    private ECMeetingMsg.ForbidOptions forbid = new ECMeetingMsg.ForbidOptions();

    public ECVoiceMeetingMember() {
    }

    protected ECVoiceMeetingMember(Parcel in) {
        super(in);
        mobile = in.readByte() != 0;
        forbid = new ECMeetingMsg.ForbidOptions(in);
    }

    /**
     * 当前成员禁止语音选项.
     *
     * @return
     */
    public ECMeetingMsg.ForbidOptions getForbid() {
        return forbid;
    }

    /**
     * 是否移动端.
     *
     * @return
     */
    public boolean isMobile() {
        return mobile;
    }

    /**
     * 设置成员禁言选项.
     *
     * @param forbid
     */
    public void setForbid(ECMeetingMsg.ForbidOptions forbid) {
        this.forbid = forbid;
    }

    /**
     * 设置当前成员终端.
     *
     * @param isMobile
     */
    public void setIsMobile(boolean isMobile) {
        this.mobile = isMobile;
    }

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        super.writeToParcel(arg0, arg1);
        arg0.writeByte((byte) (this.mobile ? 1 : 0));
        // A null forbid is replaced by a new default object before writing, since the parcel
        // constructor always reads ForbidOptions data; this also changes the field itself.
        if (forbid == null) {
            forbid = new ECMeetingMsg.ForbidOptions();
        }
        forbid.writeToParcel(arg0, arg1);
    }
}
