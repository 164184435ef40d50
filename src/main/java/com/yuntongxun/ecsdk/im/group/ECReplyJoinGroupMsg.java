/*
 * Group notice of type REPLY_JOIN with an admin account, an integer confirm state, the applying
 * member and its nickname. After the base fields its Parcel layout is admin, confirm, member,
 * nickName, the same as ECReplyInviteGroupMsg. The private constructor behind CREATOR reads it in
 * that order.
 */
package com.yuntongxun.ecsdk.im.group;

import android.os.Parcel;

public class ECReplyJoinGroupMsg extends ECGroupNoticeMessage {

    public ECReplyJoinGroupMsg() {
        super(ECGroupMessageType.REPLY_JOIN);
    }

    private ECReplyJoinGroupMsg(Parcel in) {
        super(in);
        admin = in.readString();
        confirm = in.readInt();
        member = in.readString();
        nickName = in.readString();
    }

    public String getAdmin() {
        return admin;
    }

    /**
     * Holds whatever int was set or read from the Parcel. Left unset it is 0, and this class
     * attaches no meaning to particular values.
     */
    public int getConfirm() {
        return confirm;
    }

    public String getMember() {
        return member;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(admin);
        // Written with writeInt, so the reader must call readInt at the same position; a Parcel
        // has no field names to realign reads that fall out of step.
        dest.writeInt(confirm);
        dest.writeString(member);
        dest.writeString(nickName);
    }

    public static final Creator<ECReplyJoinGroupMsg> CREATOR
            = new Creator<ECReplyJoinGroupMsg>() {
        public ECReplyJoinGroupMsg createFromParcel(Parcel in) {
            return new ECReplyJoinGroupMsg(in);
        }

        public ECReplyJoinGroupMsg[] newArray(int size) {
            return new ECReplyJoinGroupMsg[size];
        }
    };

    /**
     * 操作管理员编号
     */
    private String admin;
    /**
     * 申请入群的成员
     */
    private String member;
    /**
     * 成员昵称
     */
    private String nickName;
    /**
     * 确认状态
     */
    private int confirm;


}
