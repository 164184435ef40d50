/*
 * Wraps a Parcelable payload together with its class so it can cross a Parcel. The class is
 * written first so it can pick the class loader for the value.
 */
package com.yuntongxun.ecsdk.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务器通知实体
 *
 */
public class NoticeEntry<T extends Parcelable> implements Parcelable {

    public static final Parcelable.Creator<NoticeEntry> CREATOR = new NoticeEntryCreator();

    private Class<? extends Parcelable> entityClass;

    private T value;

    protected NoticeEntry(Parcel in) {
		@SuppressWarnings("rawtypes")
		Class cls = (Class<?>) in.readValue(NoticeEntry.class.getClassLoader());
		this.entityClass = cls;
		this.value = (T) in.readValue(this.entityClass.getClassLoader());

    }

    public NoticeEntry(Class<? extends Parcelable> cls, T value) {
        this.entityClass = cls;
        this.value = value;
    }

    public final T getValue() {
		return value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(entityClass);
        dest.writeValue(value);
	}
}
