/*
 * Group notice of type REMOVE_MEMBER naming the removed user's account and nickname. Its Parcel
 * form is the shared base fields followed by member and nickName. The private Parcel constructor,
 * used only by CREATOR, reads them back after super(in) in that order.
 */
package com.yuntongxun.ecsdk.im.group;

import android.os.Parcel;

/**
 * 删除（踢出）群成员事件通知消息
 */
public class ECRemoveMemberMsg extends ECGroupNoticeMessage {

    public String getMember() {
        return member;
    }

    public String getNickName() {
        return nickName;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public ECRemoveMemberMsg() {

        super(ECGroupMessageType.REMOVE_MEMBER);
    }


    private ECRemoveMemberMsg(Parcel in) {
        super(in);
        member = in.readString();
        nickName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must be written first: the Parcel constructor calls super(in) before
        // reading member, so writing member earlier would shift every value read after it.
        super.writeToParcel(dest, flags);
        dest.writeString(member);
        dest.writeString(nickName);
    }

    public static final Creator<ECRemoveMemberMsg> CREATOR
            = new Creator<ECRemoveMemberMsg>() {
        public ECRemoveMemberMsg createFromParcel(Parcel in) {
            return new ECRemoveMemberMsg(in);
        }

        public ECRemoveMemberMsg[] newArray(int size) {
            return new ECRemoveMemberMsg[size];
        }
    };

    /**
     * 被删除用户账号
     */
    private String member;
    /**
     * 被删除用户昵称
     */
    private String nickName;


}
