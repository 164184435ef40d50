/*
 * Group notice of type QUIT naming the user who left and that user's nickname. writeToParcel
 * appends member and then nickName after the base fields. The protected Parcel constructor,
 * reached through CREATOR or a subclass, reads them in the same order.
 */
package com.yuntongxun.ecsdk.im.group;

import android.os.Parcel;

/**
 * 退出群组事件通知消息
 */
public class ECQuitGroupMsg extends ECGroupNoticeMessage {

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

	public ECQuitGroupMsg() {
		super(ECGroupMessageType.QUIT);
	}

	/**
	 * Being protected, this constructor lets a subclass extend the Parcel layout by reading its
	 * own fields after these two.
	 */
	protected ECQuitGroupMsg(Parcel in) {
		super(in);
        member = in.readString();
		nickName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(member);
        dest.writeString(nickName);
    }

	public static final Creator<ECQuitGroupMsg> CREATOR
			= new Creator<ECQuitGroupMsg>() {
		public ECQuitGroupMsg createFromParcel(Parcel in) {
			return new ECQuitGroupMsg(in);
		}

		public ECQuitGroupMsg[] newArray(int size) {
			return new ECQuitGroupMsg[size];
		}
	};

    /**
     * 退出群组用户账号
     */
    private String member;
    /**
     * 退出群组用户昵称
     */
    private String nickName;


}
