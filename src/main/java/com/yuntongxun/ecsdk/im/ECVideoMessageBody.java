/*
 * Video message body built on the file message body, adding a remote thumbnail URL, a local
 * thumbnail path and a duration. One constructor describes a remote video (name, URL, thumbnail
 * URL, size). Another wraps a local File with a local thumbnail, size and duration, and logs the
 * creation. Parcelling writes superclass data first, then thumbnailUrl, localThumb and duration.
 * The protected Parcel constructor reads them in the same order.
 */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;

import com.yuntongxun.ecsdk.core.log.ECLogger;

import java.io.File;

public class ECVideoMessageBody extends ECFileMessageBody {
    
    long duration;
    String thumbnailUrl;
    
    String localThumb;
    
    public ECVideoMessageBody() {
        
    }
    
	/**
	 * @param fileName 文件名
	 * @param remoteUrl 文件地址
	 * @param thumbnailfileurl 缩略图地址
	 * @param fileSize 文件大小
	 */
	public ECVideoMessageBody(String fileName,String remoteUrl, String thumbnailfileurl,int fileSize) {
		// Remote form: localThumb stays null and duration stays 0 until set.
		this.fileName = fileName;
		this.remoteUrl = remoteUrl;
		this.thumbnailUrl = thumbnailfileurl;
		// The int size is stored in the inherited length field.
		this.length = fileSize;
	}
    
	/**
	 * 创建一个ECVideoMessageBody对象 
	 * @param file    本地视频文件路径
	 * @param thumb    本地视频缩略路径
	 * @param fileSize 视频文件大小 
	 * @param duration 视频时长
	 */
	public ECVideoMessageBody(File file,String thumb,int fileSize,long duration) {
		// Local form: thumbnailUrl stays null until setThumbnailUrl; a null File throws
		// NullPointerException here.
		localUrl = file.getAbsolutePath();
		fileName = file.getName();
		this.localThumb = thumb;
		this.length = fileSize;
		this.duration = duration;
		ECLogger.d("ECSDK.ECVideoMessageBody", "create video,message body for:"+localUrl);
	}
	
	/**
	 * 视频时长
	 */
	public long getDuration() {
		return duration;
	}
	
	/**
	 * 本地视频文件缩略图
	 */
	public String getLocalThumb() {
        return localThumb;
    }
	
	/**
	 * 视频文件缩略下载地址
	 */
	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
	

	
	/**
	 * 设置视频播放时长
	 */
	public void setDuration(long duration) {
		this.duration = duration;
	}
	
	public void setLocalThumb(String path) {
        this.localThumb = path;
    }
	
	/**
	 * 设置视频缩略图远程下载地址 
	 */
	public void setThumbnailUrl(String url) {
	    this.thumbnailUrl= url;
	}
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields first, then the three video fields, mirroring the Parcel constructor's
        // read order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(localThumb);
        dest.writeLong(duration);
    }

    protected ECVideoMessageBody(Parcel in) {
        super(in);
        this.thumbnailUrl = in.readString();
        this.localThumb = in.readString();
        this.duration = in.readLong();
    }

    public static final Creator<ECVideoMessageBody> CREATOR = new Creator<ECVideoMessageBody>() {
        @Override
        public ECVideoMessageBody createFromParcel(Parcel source) {
            return new ECVideoMessageBody(source);
        }

        @Override
        public ECVideoMessageBody[] newArray(int size) {
            return new ECVideoMessageBody[size];
        }
    };
}
