/*
 * Parcelable description of a video resolution change: whether it belongs to a meeting, the call
 * id, the account, the height and width, and an ip and port. writeToParcel and the constructor
 * that takes a Parcel must keep one field order. Writing replaces null or empty strings with "",
 * so after a round trip they come back as "" and never as null.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.core.util.StringUtils;

public class VideoRatio implements Parcelable {
	
	private boolean meeting;
	
	private String callId;
	
	private String account;
	
	private int height;
	
	private int width;

	private String ip;
	private int port;
	
	public VideoRatio() {
	}

	protected VideoRatio(Parcel in) {
		// The boolean travels as a byte: 1 for true, 0 for false. Any non-zero byte reads as true.
		this.meeting = in.readByte() != 0;
		this.callId = in.readString();
		this.account = in.readString();
		this.height = in.readInt();
		this.width = in.readInt();
		this.ip = in.readString();
		this.port = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public boolean isMeeting() {
		return meeting;
	}

	public String getCallId() {
		return callId;
	}

	/**
	 * Removes every occurrence of "IncomingCall:", not only one at the start. For example,
	 * "IncomingCall:alice" returns "alice". Null or empty accounts are returned unchanged.
	 * toString shows the raw stored account.
	 */
	public String getAccount() {
		if(!StringUtils.isEmpty(account)) {
			return account.replace("IncomingCall:", "");
		}
		return account;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public int getPort() {
		return port;
	}

	public String getIp() {
		return ip;
	}

	public void setIsMeeting(boolean isMeeting) {
		meeting = isMeeting;
	}

	public void setCallId(String callId) {
		this.callId = callId;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPort(int port) {
		this.port = port;
	}

	@Override 
	public String toString() {
		return "VideoRatio{" +
				"isMeeting=" + meeting +
				", callId='" + callId + '\'' +
				", account='" + account + '\'' +
				", height=" + height +
				", width=" + width +
				", ip=" + ip +
				", port=" + port +
				'}';
	}

	/**
	 * Order: meeting byte, callId, account, height, width, ip, port. This must mirror the Parcel
	 * constructor. Each string is guarded so that null becomes "".
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (meeting ? 1 : 0));
		if(!StringUtils.isEmpty(callId)) {
			dest.writeString(callId);
		}else {
			dest.writeString("");
		}
		if(!StringUtils.isEmpty(account)) {
			dest.writeString(account);
		}else {
			dest.writeString("");
		}
		dest.writeInt(height);
		dest.writeInt(width);
		if(!StringUtils.isEmpty(ip)) {
			dest.writeString(ip);
		}else {
			dest.writeString("");
		}
		dest.writeInt(port);
	}

	public final static Parcelable.Creator<VideoRatio> CREATOR = new Parcelable.Creator<VideoRatio>() {
		@Override
		public VideoRatio createFromParcel(Parcel in) {
			return new VideoRatio(in);
		}
		@Override
		public VideoRatio[] newArray(int size) {
			return new VideoRatio[size];
		}
	};

}
