/*
 * Image message body built on the file message body, adding a thumbnail URL and pixel width and
 * height. A local File can be wrapped directly, which records its absolute path and name in
 * inherited fields and logs the creation. Parcelling writes the superclass state first, then the
 * thumbnail URL, width and height. The private Parcel constructor calls super(source) before
 * reading its own three fields, so both sides keep the same layout.
 */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.core.log.ECLogger;

import java.io.File;

public class ECImageMessageBody extends ECFileMessageBody {

    /**
     * No setters exist here, so these stay 0 unless restored from a Parcel or set from within the
     * package.
     */
    int width;
    int height;
    /** 图片的缩略图URL值 **/
    String thumbnailFileUrl;

    public ECImageMessageBody() {

    }
    
    public String getThumbnailFileUrl() {
        return thumbnailFileUrl;
    }

    public void setThumbnailFileUrl(String thumbnailFileurl) {
        thumbnailFileUrl = thumbnailFileurl;
    }



    /**
     * 
     * @param localUrl 本地文件路径
     */
    public ECImageMessageBody(File localUrl) {
        // A null File throws NullPointerException here, before the name or log line.
        this.localUrl = localUrl.getAbsolutePath();
        fileName = localUrl.getName();
        ECLogger.d("ECSDK.ECImageMessageBody", "create image message body for:"+ localUrl.getAbsolutePath());
    }
    
    /**
     * 获取图片展示的宽度
     */
    public int getWidth() {
        return this.width;
    }
    
    /**
     * 获取图片展示的高度
     */
    public int getHeight() {
        return this.height;
    }
    
    @Override
    public String toString() {
        // Shows only this class's three fields, not the inherited file data.
        return "ECImageMessageBody{" +
                "width=" + width +
                ", height=" + height +
                ", thumbnailFileUrl='" + thumbnailFileUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data must come first, because the Parcel constructor reads super(source)
        // before the thumbnail, width and height.
        super.writeToParcel(dest, flags);
        dest.writeString(thumbnailFileUrl);
        dest.writeInt(width);
        dest.writeInt(height);
    }
    
    
    private ECImageMessageBody(Parcel source) {
        super(source);
        thumbnailFileUrl = source.readString();
        width = source.readInt();
        height = source.readInt();
    }
    
    public static final Parcelable.Creator<ECImageMessageBody> CREATOR = new Parcelable.Creator<ECImageMessageBody>() {

        @Override
        public final ECImageMessageBody createFromParcel(final Parcel source) {
            return new ECImageMessageBody(source);
        }

        @Override
        public final ECImageMessageBody[] newArray(final int size) {
            return new ECImageMessageBody[size];
        }
    };
}
