package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备支持采集的能力
 */
public class CameraInfo implements Parcelable {

    /**
     * 摄像头索引值
     */
    public int index;

    /**
     * 摄像头名称
     */
    public String name;

    /**
     * 摄像头支持的能力
     */
    public CameraCapability[] caps;

    public static final Parcelable.Creator<CameraInfo> CREATOR
            = new Parcelable.Creator<CameraInfo>() {
        @Override
        public final CameraInfo createFromParcel(Parcel in) {
            return new CameraInfo(in);
        }

        @Override
        public final CameraInfo[] newArray(int size) {
            return new CameraInfo[size];
        }
    };

    protected CameraInfo(Parcel in) {
        this.index = in.readInt();
        this.name = in.readString();
        // readParcelableArray returns a Parcelable[], which cannot be cast to CameraCapability[]
        // directly, so the elements are copied one by one.
        Object temp[] = in.readParcelableArray(CameraCapability.class
                .getClassLoader());
        // caps stays null when the array is missing or empty, matching writeToParcel, which writes
        // a null array in that case.
        if (temp != null && temp.length > 0) {
            caps = new CameraCapability[temp.length];
            for (int i = 0; i < temp.length; i++) {
                caps[i] = (CameraCapability) temp[i];
            }
        }
    }

    public CameraInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(name);
        // A null or empty caps is written as a null array, so the reader always consumes exactly
        // this field.
        if (caps != null && caps.length > 0) {
            dest.writeParcelableArray(caps, flags);
        } else {
            dest.writeParcelableArray((CameraCapability[]) null, flags);
        }
    }
}
