/*
 * Holds the file data for file messages and, by its own doc, the base data of the image, voice,
 * video and location bodies: name, extension, local and remote locations, length and two flags.
 * writeToParcel and the Parcel constructor must keep the same seven fields in the same order. A
 * field added here has to go at the same position in both, or every later field reads the wrong
 * bytes.
 */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECMessageBody;

/** Body of a file message and base of the image, voice, video and location bodies. */
public class ECFileMessageBody extends ECMessageBody {

    protected String fileName;
    protected String fileExt;
    protected String localUrl;
    protected String remoteUrl;
    /**
     * Parceled with writeLong/readLong as a full 64-bit value. Reading it with any other width
     * would shift the two flag bytes that follow.
     */
    protected long length;
    /**
     * Each flag travels as one byte, 1 for true and 0 for false. The reader treats any non-zero
     * byte as true.
     */
    protected boolean isCompress;
    protected boolean downloaded;

    public ECFileMessageBody() {
    }

    /** Reads in the order writeToParcel writes. */
    protected ECFileMessageBody(Parcel in) {
        fileName = in.readString();
        fileExt = in.readString();
        localUrl = in.readString();
        remoteUrl = in.readString();
        length = in.readLong();
        // The byte order here is isCompress then downloaded, matching the two writeByte calls at
        // the end of writeToParcel.
        isCompress = in.readByte() != 0;
        downloaded = in.readByte() != 0;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public boolean isCompress() {
        return isCompress;
    }

    public void setIsCompress(boolean isCompress) {
        this.isCompress = isCompress;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings go first, in the order the constructor reads them. Parcel.writeString also
        // carries null, so an unset remote or local location survives the round trip.
        dest.writeString(fileName);
        dest.writeString(fileExt);
        dest.writeString(localUrl);
        dest.writeString(remoteUrl);
        dest.writeLong(length);
        dest.writeByte((byte) (isCompress ? 1 : 0));
        dest.writeByte((byte) (downloaded ? 1 : 0));
    }

    public static final Parcelable.Creator<ECFileMessageBody> CREATOR = new Parcelable.Creator<ECFileMessageBody>() {
        @Override
        public ECFileMessageBody createFromParcel(Parcel source) {
            return new ECFileMessageBody(source);
        }

        @Override
        public ECFileMessageBody[] newArray(int size) {
            return new ECFileMessageBody[size];
        }
    };
}
