/*
 * Carries the caller, called and two serial-number strings of a call-back request through a
 * Parcel. The Parcel constructor reads the strings in the same order that writeToParcel writes
 * them, so a new field has to go at the same position in both.
 */
package com.yuntongxun.ecsdk.core.setup;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECVoIPCallManager.CallBackEntity;

/**
 * Parcelable form of ECVoIPCallManager.CallBackEntity sent to the service for makeCallBack.
 */
public class InnerCallBackEntity implements Parcelable {
    public String caller;
    public String called;
    public String callerSerNum;
    public String calledSerNum;

    /**
     * Copies the four fields directly, so entity must not be null.
     */
    public InnerCallBackEntity(CallBackEntity entity) {
        caller = entity.caller;
        called = entity.called;
        callerSerNum = entity.callerSerNum;
        calledSerNum = entity.calledSerNum;
    }

    protected InnerCallBackEntity(Parcel in) {
        caller = in.readString();
        called = in.readString();
        callerSerNum = in.readString();
        calledSerNum = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(caller);
        dest.writeString(called);
        dest.writeString(callerSerNum);
        dest.writeString(calledSerNum);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<InnerCallBackEntity> CREATOR = new InnerCallBackEntityCreator();
}
