/*
 * Group notice of type MODIFY_GROUP carrying a member account, a nickname and a modifyDoc string
 * held as given. Base fields go into the Parcel first, then member, nickName and modifyDoc, and
 * the private Parcel constructor reads them back in that order.
 */
package com.yuntongxun.ecsdk.im.group;

import android.os.Parcel;

/**
 * 修改群组消息
 */
public class ECModifyGroupMsg extends ECGroupNoticeMessage {

	private String member;
	private String nickName;
	private String modifyDoc;

	public String getMember() {
		return member;
	}

	/**
	 * Returned as stored; this class neither parses nor checks its contents.
	 */
	public String getModifyDoc() {
		return modifyDoc;
	}

	public String getNickName() {
		return nickName;
	}

	public void setMember(String member) {
		this.member = member;
	}

	public void setModifyDoc(String modifyDoc) {
		this.modifyDoc = modifyDoc;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public ECModifyGroupMsg() {
		super(ECGroupMessageType.MODIFY_GROUP);
	}

	private ECModifyGroupMsg(Parcel in) {
		super(in);
		member = in.readString();
		nickName = in.readString();
		modifyDoc = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(member);
		dest.writeString(nickName);
		dest.writeString(modifyDoc);
	}

	public static final Creator<ECModifyGroupMsg> CREATOR
			= new Creator<ECModifyGroupMsg>() {
		public ECModifyGroupMsg createFromParcel(Parcel in) {
			return new ECModifyGroupMsg(in);
		}

		public ECModifyGroupMsg[] newArray(int size) {
			return new ECModifyGroupMsg[size];
		}
	};

}
