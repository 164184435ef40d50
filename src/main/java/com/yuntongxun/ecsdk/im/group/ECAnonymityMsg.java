/*
 * Group notice of type ANONYMITY that adds a member account and an anonymity flag to the shared
 * notice fields. writeToParcel appends member and then the flag after the base fields, and the
 * Parcel constructor reads them back in that same order once the base constructor has consumed its
 * part.
 */
package com.yuntongxun.ecsdk.im.group;

import android.os.Parcel;
import android.os.Parcelable;

public class ECAnonymityMsg extends ECGroupNoticeMessage implements Parcelable {

	private boolean anonymity;
	private String member;

	public ECAnonymityMsg() {
		super(ECGroupMessageType.ANONYMITY);
	}


	protected ECAnonymityMsg(Parcel in) {
		super(in);
		member = in.readString();
		// The flag travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
		// back as true.
		anonymity = in.readByte() != 0;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(member);
		dest.writeByte((byte) (anonymity ? 1 : 0));
    }

	public static final Creator<ECAnonymityMsg> CREATOR
			= new Creator<ECAnonymityMsg>() {
		public ECAnonymityMsg createFromParcel(Parcel in) {
			return new ECAnonymityMsg(in);
		}

		public ECAnonymityMsg[] newArray(int size) {
			return new ECAnonymityMsg[size];
		}
	};

	public String getMember() {
		return member;
	}

	public boolean isAnonymity() {
		return anonymity;
	}

	public void setIsAnonymity(boolean anonymity) {
		this.anonymity = anonymity;
	}

	public void setMember(String member) {
		this.member = member;
	}

}
