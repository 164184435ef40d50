/*
 * Group notice of type PROPOSE for a user asking to join a group. It adds the proposer account,
 * nickname and declaration text to the shared fields. After the base fields the Parcel layout is
 * proposer, nickName, declared, and the private constructor used by CREATOR reads them in that
 * order.
 */
package com.yuntongxun.ecsdk.im.group;

import android.os.Parcel;

/**
 * 成员申请加入群组消息
 */
public class ECProposerMsg extends ECGroupNoticeMessage {

    public ECProposerMsg() {
        // PROPOSE is also what the base class writes when type is null, so a base notice with no
        // type set reads back with the same type as this class.
        super(ECGroupMessageType.PROPOSE);
    }

    private ECProposerMsg(Parcel in) {
        super(in);
        proposer = in.readString();
        nickName = in.readString();
        declared = in.readString();
    }

    public String getDeclared() {
        return declared;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProposer() {
        return proposer;
    }

    public void setDeclared(String declared) {
        this.declared = declared;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProposer(String proposer) {
        this.proposer = proposer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(proposer);
        dest.writeString(nickName);
        dest.writeString(declared);
    }

    public static final Creator<ECProposerMsg> CREATOR
            = new Creator<ECProposerMsg>() {
        public ECProposerMsg createFromParcel(Parcel in) {
            return new ECProposerMsg(in);
        }

        public ECProposerMsg[] newArray(int size) {
            return new ECProposerMsg[size];
        }
    };

    /**
     * 申请用户账号
     */
    private String proposer;
    /**
     * 申请用户昵称
     */
    private String nickName;
    /**
     * 申请声明
     */
    private String declared;


}
