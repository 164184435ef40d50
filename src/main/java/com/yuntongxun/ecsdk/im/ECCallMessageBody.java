/*
 * Carries the text of a call-record message and whether the call was voice or video, and moves
 * both through an Android Parcel. writeToParcel puts the text first and the call type's name
 * second, and the Parcel constructor reads them back in that order, turning the name into the enum
 * with valueOf.
 */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECMessageBody;

/** Body of a call-record message: its text and whether the call was voice or video. */
public class ECCallMessageBody extends ECMessageBody {

    public enum CallType {
        VOICE, VIDEO
    }

    private String callText;
    private CallType callType = CallType.VOICE;

    public ECCallMessageBody(String callText) {
        this.callText = callText;
    }

    public void setCallType(CallType callType) {
        this.callType = callType;
    }

    protected ECCallMessageBody(Parcel in) {
        callText = in.readString();
        // valueOf needs an exact constant name such as "VIDEO". writeToParcel never writes null
        // here, so a body it wrote always reads back.
        callType = CallType.valueOf(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callText);
        // A null call type is written as VOICE, so the reading side always gets a name that
        // valueOf can resolve.
        dest.writeString((callType == null ? CallType.VOICE : callType).name());
    }

    public static final Parcelable.Creator<ECCallMessageBody> CREATOR = new Parcelable.Creator<ECCallMessageBody>() {
        @Override
        public ECCallMessageBody createFromParcel(Parcel source) {
            return new ECCallMessageBody(source);
        }

        @Override
        public ECCallMessageBody[] newArray(int size) {
            return new ECCallMessageBody[size];
        }
    };
}
