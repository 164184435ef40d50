/*
 * Group notice of type CHANGE_ADMIN carrying the affected member account and its nickname. Its
 * Parcel form is the base notice fields followed by member and nickName, and the Parcel
 * constructor must read them in exactly that order.
 */
package com.yuntongxun.ecsdk.im.group;

import android.os.Parcel;

public class ECChangeAdminMsg extends ECGroupNoticeMessage {

	private String member;
	private String nickName;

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

	public ECChangeAdminMsg() {
		super(ECGroupMessageType.CHANGE_ADMIN);
	}

	protected ECChangeAdminMsg(Parcel in) {
		// super(in) reads the shared fields first, so the read position is already past them when
		// member is read.
		super(in);
		member = in.readString();
		nickName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(member);
		dest.writeString(nickName);
	}

	public static final Creator<ECChangeAdminMsg> CREATOR = new Creator<ECChangeAdminMsg>() {
		@Override
		public ECChangeAdminMsg createFromParcel(Parcel in) {
			return new ECChangeAdminMsg(in);
		}

		@Override
		public ECChangeAdminMsg[] newArray(int size) {
			return new ECChangeAdminMsg[size];
		}
	};
}
