/*
 * Group notice of type JOIN carrying the joining member account, its nickname and a declaration
 * text. Its Parcel form is the base fields followed by declared, member and nickName. Here
 * declared comes first, unlike ECProposerMsg, which ends with it.
 */
package com.yuntongxun.ecsdk.im.group;

import android.os.Parcel;

/**
 * 加入群组消息
 */
public class ECJoinGroupMsg extends ECGroupNoticeMessage {

    public ECJoinGroupMsg() {
        super(ECGroupMessageType.JOIN);
    }

    private ECJoinGroupMsg(Parcel in) {
        super(in);
        // The order must match writeToParcel: declared, member, nickName, each read after the base
        // constructor has consumed the shared fields.
        declared = in.readString();
        member = in.readString();
        nickName = in.readString();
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

    public void setDeclared(String declared) {
        this.declared = declared;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super.writeToParcel must run first because the Parcel constructor calls super(in) before
        // reading the subclass fields.
        super.writeToParcel(dest, flags);
        dest.writeString(declared);
        dest.writeString(member);
        dest.writeString(nickName);
    }

    public static final Creator<ECJoinGroupMsg> CREATOR
            = new Creator<ECJoinGroupMsg>() {
        public ECJoinGroupMsg createFromParcel(Parcel in) {
            return new ECJoinGroupMsg(in);
        }

        public ECJoinGroupMsg[] newArray(int size) {
            return new ECJoinGroupMsg[size];
        }
    };

    /**
     * 申请声明
     */
    private String declared;
    /**
     * 申请用户编号
     */
    private String member;
    /**
     * 入群用户名称
     */
    private String nickName;
}
