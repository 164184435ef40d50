/*
 * Voice message body built on the file message body, adding a duration stored as an int. Three
 * constructors cover a remote URL alone, a remote file with name and duration, and a local File
 * with duration. Parcelling writes superclass data and then the duration. The protected Parcel
 * constructor reads them in that order.
 */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class ECVoiceMessageBody extends ECFileMessageBody implements Parcelable {
    int duration;

	/**
	 * 
	 * @param remoteUrl
	 *            语音文件地址
	 */
    public ECVoiceMessageBody(String remoteUrl) {
        // Only remoteUrl is set; duration stays 0.
        super();
        this.remoteUrl = remoteUrl;
    }

	/**
	 * 
	 * @param fileName
	 *            语音文件名
	 * @param remoteUrl
	 *            语音文件地址
	 * @param duration
	 *            语音播放时长
	 */
	public ECVoiceMessageBody(String fileName, String remoteUrl, long duration) {
		super();
		this.fileName = fileName;
		this.remoteUrl = remoteUrl;
		// The long is narrowed to int, so values above Integer.MAX_VALUE wrap: 2147483648 becomes
		// -2147483648.
		this.duration = (int) duration;
	}

    /**
     * @param localfile
     *            语音文件本地地址
     * @param duration
     *            语音播放时长
     */
    public ECVoiceMessageBody(File localfile, int duration) {
        // Takes the absolute path and file name from the File; a null File throws
        // NullPointerException.
        localUrl = localfile.getAbsolutePath();
        fileName = localfile.getName();
        this.duration = duration;
    }

    /**
     * 获取语音录音时长
     */
    public int getDuration() {
        return this.duration;
    }

    /**
     * 设置语音播放时长
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }


	@Override
	public String toString() {
	    // Shows only the duration, not the inherited file fields.
	    return "ECVoiceMessageBody [duration=" + duration + "]";
	}

    public static final Creator<ECVoiceMessageBody> CREATOR = new Creator<ECVoiceMessageBody>() {
		@Override
		public final ECVoiceMessageBody createFromParcel(final Parcel source) {
			return new ECVoiceMessageBody(source);
		}

		@Override
		public final ECVoiceMessageBody[] newArray(final int size) {
			return new ECVoiceMessageBody[size];
		}
	};
    
    protected ECVoiceMessageBody(Parcel source) {
        super(source);
        duration = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Duration follows the superclass data, matching the order in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(duration);
        
    }
}
