/*
 * Describes one capture mode a camera offers (an index, frame width and height, and top frame
 * rate) and carries it between processes as an Android Parcelable.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraCapability implements Parcelable {

    /**
     * 摄像头能力索引值
     */
    public int index;

    /**
     * 画面宽度
     */
    public int width;

    /**
     * 画面高度
     */
    public int height;

    /**
     * 最大采集帧率
     */
    public int maxFPS;

    /**
     * Lets Parcel rebuild instances and arrays, for example when CameraInfo reads its caps array
     * through readParcelableArray.
     */
    public static final Parcelable.Creator<CameraCapability> CREATOR
            = new Parcelable.Creator<CameraCapability>() {
        @Override
        public final CameraCapability createFromParcel(Parcel in) {
            return new CameraCapability(in);
        }

        @Override
        public final CameraCapability[] newArray(int size) {
            return new CameraCapability[size];
        }
    };

    /**
     * Reads the four ints in the same order writeToParcel writes them (index, width, height,
     * maxFPS); changing either order alone would mix up the fields.
     */
    protected CameraCapability(Parcel in) {
        this.index = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.maxFPS = in.readInt();
    }

    public CameraCapability() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(maxFPS);
    }
}
