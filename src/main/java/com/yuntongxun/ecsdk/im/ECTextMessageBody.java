/*
 * Text message body that stores one message string. Parcelling carries only that string. The
 * private Parcel constructor reads it back, and CREATOR calls that constructor. toString wraps the
 * text in quotes for logs.
 */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECMessageBody;

public class ECTextMessageBody extends ECMessageBody {
	String message;

	/**
	 * @param message 消息内容
	 */
	public ECTextMessageBody(final String message) {
        this.message = message;
	}

	/**
	 * 获取消息字符串
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * 设置消息字符串
	 */
	public void setMessage(final String message) {
		this.message = message;
	}

	@Override
	public String toString() {
	    // A null message prints as "null" inside the quotes.
	    return "ECTextMessageBody:\""+ message+ "\"";
	}

	
    
    
    /**
     * No superclass Parcel constructor is called, so the layout is exactly one string, matching
     * writeToParcel.
     */
    private ECTextMessageBody (Parcel source) {
        message = source.readString();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the message is written; no inherited state is parcelled by this class.
        dest.writeString(message);
    }
    
    
    public static final Parcelable.Creator<ECTextMessageBody> CREATOR = new Parcelable.Creator<ECTextMessageBody>() {

        @Override
        public final ECTextMessageBody createFromParcel(final Parcel source) {
            return new ECTextMessageBody(source);
        }

        @Override
        public final ECTextMessageBody[] newArray(final int size) {
            return new ECTextMessageBody[size];
        }
    };

}
