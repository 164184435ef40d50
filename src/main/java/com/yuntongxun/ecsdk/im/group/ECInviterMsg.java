/*
 * Group notice of type INVITE describing an invitation: the admin account, the invited member, a
 * nickname, a declaration text and an integer confirm state. writeToParcel appends these after the
 * base fields as admin, member, nickName, declared, confirm. The private Parcel constructor reads
 * the same sequence, so both must change together.
 */
package com.yuntongxun.ecsdk.im.group;

import android.os.Parcel;

/**
 * 群主邀请通知消息
 */
public class ECInviterMsg extends ECGroupNoticeMessage {

    public String getAdmin() {
        return admin;
    }

    /**
     * Returns the confirm state exactly as set or read from the Parcel. It is 0 when never set,
     * and this class gives its values no meaning of its own.
     */
    public int getConfirm() {
        return confirm;
    }

    public String getDeclared() {
        return declared;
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

    public void setDeclared(String declared) {
        this.declared = declared;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public ECInviterMsg() {
        super(ECGroupMessageType.INVITE);
    }

    private ECInviterMsg(Parcel in) {
        super(in);
        admin = in.readString();
        member = in.readString();
        nickName = in.readString();
        declared = in.readString();
        // confirm comes last here, unlike ECReplyInviteGroupMsg, where it sits between admin and
        // member.
        confirm = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(admin);
        dest.writeString(member);
        dest.writeString(nickName);
        dest.writeString(declared);
        dest.writeInt(confirm);
    }

    public static final Creator<ECInviterMsg> CREATOR
            = new Creator<ECInviterMsg>() {
        public ECInviterMsg createFromParcel(Parcel in) {
            return new ECInviterMsg(in);
        }

        public ECInviterMsg[] newArray(int size) {
            return new ECInviterMsg[size];
        }
    };

    /**
     * 邀请入群的管理员编号
     */
    private String admin;
    /**
     * 被邀请入群的成员
     */
    private String member;
    /**
     * 入群用户名称
     */
    private String nickName;
    /**
     * 入群声明
     */
    private String declared;
    /**
     * 确认状态
     */
    private int confirm;




}
