/*
 * Base for message notices: it carries a message id, an operation type (DELETE is the only one)
 * and a creation time as a long. It moves as a Parcelable. writeToParcel writes the id, the type
 * name, then the time. The protected Parcel constructor reads them in that order, and subclasses
 * extend the layout by calling super first.
 */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;
import android.os.Parcelable;

public class ECMessageNotify implements Parcelable {

	/**
	 * valueOf needs a real constant name; writeToParcel guarantees one by replacing a null type.
	 */
	protected ECMessageNotify(Parcel in) {
		this.msgId = in.readString();
		this.notifyType = NotifyType.valueOf(in.readString());
		this.dateCreated = in.readLong();
	}

	/**
	 * dateCreated stays 0 until setDateCreated is called.
	 */
	protected ECMessageNotify(NotifyType mNotifyType, String mMsgId) {
		this.notifyType = mNotifyType;
		this.msgId = mMsgId;
	}

	/**
	 * 定义的操作类型
	 */
	public enum NotifyType {
		DELETE // 删除
	}

	private String msgId;
	private NotifyType notifyType;
	private long dateCreated;

	public long getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	public String getMsgId() {
	    return msgId;
    }

    public void setMsgId(String msgId) {
	    this.msgId = msgId;
    }

    public NotifyType getNotifyType() {
	    return notifyType;
    }

    public void setNotifyType(NotifyType notifyType) {
	    this.notifyType = notifyType;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.msgId);
		// A null type is written as DELETE, the sole constant, so it reads back as DELETE.
		if(notifyType != null)
			dest.writeString(this.notifyType.name());
		else
			dest.writeString(NotifyType.DELETE.name());
		dest.writeLong(this.dateCreated);
	}

	public static final Creator<ECMessageNotify> CREATOR = new Creator<ECMessageNotify>() {
		public ECMessageNotify createFromParcel(Parcel source) {
			return new ECMessageNotify(source);
		}

		public ECMessageNotify[] newArray(int size) {
			return new ECMessageNotify[size];
		}
	};
}
