/*
 * Delete notice for one message: it fixes the notify type to DELETE and adds the member string.
 * Parcelling writes the base notice fields, then member. The Parcel constructor reads super first,
 * then member, so the order holds across a round trip.
 */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;
import android.os.Parcelable;

public class ECMessageDeleteNotify extends ECMessageNotify implements Parcelable {

	private String member;

    public ECMessageDeleteNotify(String msgId) {
		// The type is always DELETE here; the only way to change it is the inherited
		// setNotifyType.
		super(NotifyType.DELETE, msgId);
	}

	public String getMember() {
	    return member;
    }

    public void setMember(String member) {
	    this.member = member;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Member comes after the three base fields, matching the read order in the Parcel
		// constructor.
		dest.writeString(this.member);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	protected ECMessageDeleteNotify(Parcel in) {
		super(in);
		this.member = in.readString();
	}

	public static final Creator<ECMessageDeleteNotify> CREATOR = new Creator<ECMessageDeleteNotify>() {
		public ECMessageDeleteNotify createFromParcel(Parcel source) {
			return new ECMessageDeleteNotify(source);
		}

		public ECMessageDeleteNotify[] newArray(int size) {
			return new ECMessageDeleteNotify[size];
		}
	};
}
