/*
 * Message of type TRANSFORM_STATE that carries a member identifier in who plus three caller-set
 * strings: confRole, mem_type and userdate. After the base fields the parcel order is userdate,
 * mem_type, confRole, who, and both the reading constructor and writeToParcel follow it.
 */
package com.yuntongxun.ecsdk.meeting.voice;

import android.os.Parcel;

public class ECVoiceMeetingTransformMemberMsg extends ECVoiceMeetingMsg {

    private String confRole;
    private String who;

    public ECVoiceMeetingTransformMemberMsg() {
        super(ECVoiceMeetingMsgType.TRANSFORM_STATE);
    }

    protected ECVoiceMeetingTransformMemberMsg(Parcel in) {
        super(in);
        // These fields are declared further down, which Java allows for instance fields; only the
        // read order has to match writeToParcel.
        userdate = in.readString();
        mem_type = in.readString();
        confRole = in.readString();
        who = in.readString();
    }

    public static final Creator<ECVoiceMeetingTransformMemberMsg> CREATOR = new Creator<ECVoiceMeetingTransformMemberMsg>() {
        @Override
        public ECVoiceMeetingTransformMemberMsg createFromParcel(Parcel in) {
            return new ECVoiceMeetingTransformMemberMsg(in);
        }

        @Override
        public ECVoiceMeetingTransformMemberMsg[] newArray(int size) {
            return new ECVoiceMeetingTransformMemberMsg[size];
        }
    };

    public String getConfRole() {
        return confRole;
    }

    private String  userdate;

    private String mem_type;

    public String getMem_type() {
        return mem_type;
    }

    public String getUserdate() {
        return userdate;
    }

    public String getWho() {
        return who;
    }

    public void setConfRole(String confRole) {
        this.confRole = confRole;
    }

    public void setMem_type(String mem_type) {
        this.mem_type = mem_type;
    }

    public void setUserdate(String userdate) {
        this.userdate = userdate;
    }

    public void setWho(String who) {
        this.who = who;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Keep the order userdate, mem_type, confRole, who to match the constructor; a null string
        // written here reads back as null.
        dest.writeString(userdate);
        dest.writeString(mem_type);
        dest.writeString(confRole);
        dest.writeString(who);
    }
}
