/*
 * Group notice of type REPLY_INVITE carrying an admin account, an integer confirm state, a member
 * account and its nickname. writeToParcel appends them after the base fields in the order admin,
 * confirm, member, nickName. The private Parcel constructor reads that same mixed string and int
 * sequence.
 */
package com.yuntongxun.ecsdk.im.group;

import android.os.Parcel;

public class ECReplyInviteGroupMsg extends ECGroupNoticeMessage {

    public ECReplyInviteGroupMsg() {
        super(ECGroupMessageType.REPLY_INVITE);
    }

    private ECReplyInviteGroupMsg(Parcel in) {
        super(in);
        admin = in.readString();
        // confirm is read with readInt between two readString calls. It must stay in the same slot
        // as dest.writeInt in writeToParcel, because a Parcel carries no field names and a
        // mismatch would misread every later value.
        confirm = in.readInt();
        member = in.readString();
        nickName = in.readString();
    }

    public String getAdmin() {
        return admin;
    }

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
        dest.writeInt(confirm);
        dest.writeString(member);
        dest.writeString(nickName);
    }

    public static final Creator<ECReplyInviteGroupMsg> CREATOR
            = new Creator<ECReplyInviteGroupMsg>() {
        public ECReplyInviteGroupMsg createFromParcel(Parcel in) {
            return new ECReplyInviteGroupMsg(in);
        }

        public ECReplyInviteGroupMsg[] newArray(int size) {
            return new ECReplyInviteGroupMsg[size];
        }
    };

    /**
     * 操作管理员编号
     */
    private String admin;

    /**
     * 操作用户编号
     */
    private String member;

    /**
     * 操作用户名称
     */
    private String nickName;
    /**
     * 确认状态
     */
    private int confirm;
}
