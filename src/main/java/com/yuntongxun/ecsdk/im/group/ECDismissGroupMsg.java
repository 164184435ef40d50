/*
 * Group notice of type DISMISS holding an admin account and a nickname on top of the shared notice
 * fields. The Parcel constructor is private, so instances rebuilt from a Parcel come only through
 * CREATOR. It reads admin and then nickname after the base fields, matching writeToParcel.
 */
package com.yuntongxun.ecsdk.im.group;

import android.os.Parcel;

public class ECDismissGroupMsg extends ECGroupNoticeMessage {

	private String admin;
	private String nickname;

	public ECDismissGroupMsg() {
		super(ECGroupMessageType.DISMISS);
	}

	private ECDismissGroupMsg(Parcel in) {
		super(in);
		admin = in.readString();
		nickname = in.readString();
	}

	public String getAdmin() {
		return admin;
	}

	public String getNickname() {
		return nickname;
	}

	public void setAdmin(String admin) {
		this.admin = admin;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(admin);
		dest.writeString(nickname);
	}

	public static final Creator<ECDismissGroupMsg> CREATOR
			= new Creator<ECDismissGroupMsg>() {
		public ECDismissGroupMsg createFromParcel(Parcel in) {
			return new ECDismissGroupMsg(in);
		}

		public ECDismissGroupMsg[] newArray(int size) {
			return new ECDismissGroupMsg[size];
		}
	};

}
