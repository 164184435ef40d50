/*
 * Holds a group-search query (keyword text plus whether to match on group id or group name) and
 * carries it between Android components as a Parcelable. writeToParcel writes the keyword, then
 * the search type's enum name. The private Parcel constructor reads them back in that same order,
 * and CREATOR calls it.
 */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;
import android.os.Parcelable;

public class ECGroupMatch implements Parcelable {

	public enum SearchType {
		GROUPID, GROUPNAME
	}

	private String keywords;
	private SearchType searchType;

	public String getKeywords() {
		return keywords;
	}


	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	/**
	 * Lower-case alias that only forwards to setKeywords, so both spellings change the same field.
	 */
	public void setkeywords(String keywords) {
		setKeywords(keywords);
	}

	public SearchType getSearchType() {
		return searchType;
	}


	public void setSearchType(SearchType searchType) {
		this.searchType = searchType;
	}

	/**
	 * Field order must mirror writeToParcel; valueOf always gets a real constant name because the
	 * writer never emits null.
	 */
	private ECGroupMatch(Parcel source) {
		keywords = source.readString();
		searchType = SearchType.valueOf(source.readString());
	}

	/**
	 * Keywords stay null until setKeywords is called.
	 */
	public ECGroupMatch(SearchType mSearchType) {
		this.searchType = mSearchType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(keywords);
		// A null type is written as GROUPID, so an unset type comes back as GROUPID after a round
		// trip.
		if (searchType == null)
			dest.writeString(SearchType.GROUPID.name());
		else
			dest.writeString(searchType.name());
	}


	public static final Creator<ECGroupMatch> CREATOR = new Creator<ECGroupMatch>() {

		@Override
		public final ECGroupMatch createFromParcel(final Parcel source) {
			return new ECGroupMatch(source);
		}

		@Override
		public final ECGroupMatch[] newArray(final int size) {
			return new ECGroupMatch[size];
		}
	};
}
