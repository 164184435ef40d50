/*
 * Parcelable holder for a voice-change request: input and output file names plus tempo, pitch and
 * speed factors. The constructor that takes a Parcel and writeToParcel must read and write the
 * five fields in the same order, or values land in the wrong fields.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class Parameters implements Parcelable {

    public String inFileName;
    public String outFileName;
    public float tempo;
    public float pitch;
    public float speed;

    public Parameters() {
    }


    /**
     * Reads two strings and then three floats, in exactly the order writeToParcel writes them.
     */
    protected Parameters(Parcel in) {
        inFileName = in.readString();
        outFileName = in.readString();
        tempo = in.readFloat();
        pitch = in.readFloat();
        speed = in.readFloat();
    }

    public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
        @Override
        public Parameters createFromParcel(Parcel in) {
            return new Parameters(in);
        }

        @Override
        public Parameters[] newArray(int size) {
            return new Parameters[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(inFileName);
        dest.writeString(outFileName);
        dest.writeFloat(tempo);
        dest.writeFloat(pitch);
        dest.writeFloat(speed);

    }
}
