/*
 * Parcelable creator that rebuilds a NoticeEntry through its Parcel constructor and allocates the
 * typed arrays Android needs when unmarshalling.
 */
package com.yuntongxun.ecsdk.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * NoticeEntry 的 Parcelable 构造器
 */
final class NoticeEntryCreator implements Parcelable.Creator<NoticeEntry> {

	@Override
	public final NoticeEntry createFromParcel(Parcel source) {

		return new NoticeEntry(source);
	}

	@Override
	public final NoticeEntry[] newArray(int size) {

		return new NoticeEntry[size];
	}

}
