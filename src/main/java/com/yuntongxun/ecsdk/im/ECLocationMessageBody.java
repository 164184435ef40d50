/*
 * Location message body holding latitude, longitude, an optional POI string, a title and a hasPoi
 * flag. It builds on the file message body. Parcelling writes the inherited state first, then
 * longitude, latitude, poi, title and the flag as one byte. The protected Parcel constructor reads
 * them back in that order. toString hands the whole object to MessageParser.toLocationJson instead
 * of listing its fields.
 */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.core.MessageParser;
import com.yuntongxun.ecsdk.core.log.ECLogger;

/**
 * 位置消息体
 */
public class ECLocationMessageBody extends ECFileMessageBody implements Parcelable{

	/**
	 * Log tag derived from the class; no method here uses it.
	 */
	private static final String logTag = ECLogger.getLogTag(ECLocationMessageBody.class);
	private double longitude;
	private double latitude;
	private String poi;
	private String title;
	/**
	 * Set only through setHasPoi or a Parcel; changing poi does not update it.
	 */
	private boolean hasPoi;

	/**
	 * Delegates with -1 for both latitude and longitude.
	 */
	public ECLocationMessageBody() {
		this(-1,-1);
	}

	/**
	 * 创建一个位置消息
	 * @param latitude 维度
	 * @param longitude 经度
	 */
	public ECLocationMessageBody(final double latitude, final double longitude) {
        // The constructor takes latitude first, but the Parcel layout stores longitude first, so
        // keep the two orders apart when editing either.
        this.latitude = latitude;
        this.longitude = longitude;
	}

    /**
     * 获取经度
     */
	public double getLongitude() {
		return longitude;
	}

	/**
	 * 设置经度
	 */
	public void setLongitude(final double longitude) {
		this.longitude = longitude;
	}

    /**
     * 获取维度
     */
	public double getLatitude() {
		return latitude;
	}

    /**
     * 设置维度
     */
	public void setLatitude(final double latitude) {
		this.latitude = latitude;
	}

    /**
     * 获取POI信息
     */
	public String getPoi() {
		return poi;
	}

	/**
	 * 设置POI信息
	 */
	public void setPoi(final String poi) {
		this.poi = poi;
	}

    /**
     * 获取位置信息标题
     */
	public String getTitle() {
		return title;
	}

    /**
     * 设置位置信息标题
     */
	public void setTitle(final String title) {
		this.title = title;
	}

    /**
     *
     * @return 返回对应的Json字符串
     */
	@Override
	public String toString() {
	    // Output depends on MessageParser, so logging this object emits its JSON form.
	    return MessageParser.toLocationJson(this);
	}
	
    protected ECLocationMessageBody(Parcel parcel) {
       	// Inherited fields are read first to match writeToParcel, which calls super before writing
       	// its own fields.
       	super(parcel);
    	longitude = parcel.readDouble();
    	latitude = parcel.readDouble();
    	poi = parcel.readString();
    	title = parcel.readString();
    	// Any nonzero byte reads as true; the writer only emits 1 or 0.
    	hasPoi = parcel.readByte() != 0;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeDouble(longitude);
		dest.writeDouble(latitude);
		dest.writeString(poi);
		dest.writeString(title);
		dest.writeByte(this.hasPoi?(byte) 1:(byte) 0);
	}

	public boolean isHasPoi() {
		return hasPoi;
	}

	public void setHasPoi(boolean hasPoi) {
		this.hasPoi = hasPoi;
	}

	public static final Parcelable.Creator<ECLocationMessageBody> CREATOR = new Parcelable.Creator<ECLocationMessageBody>() {
		@Override
		public final ECLocationMessageBody createFromParcel(final Parcel source) {
			return new ECLocationMessageBody(source);
		}

		@Override
		public final ECLocationMessageBody[] newArray(final int size) {
			return new ECLocationMessageBody[size];
		}
	};


}
