/*
 * Generic Parcelable creator for QueryResult: createFromParcel relies on QueryResult's Parcel
 * constructor, and newArray builds a raw array because Java cannot create generic arrays directly.
 */
package com.yuntongxun.ecsdk.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * QueryResult 的 Parcelable 构造器
 */
final class QueryResultCreator<T extends Parcelable> implements Parcelable.Creator<QueryResult<T>> {

	@Override
	public final QueryResult<T> createFromParcel(Parcel source) {

		return new QueryResult<T>(source);
	}

	@Override
	public final QueryResult<T>[] newArray(int size) {

		return new QueryResult[size];
	}

}
