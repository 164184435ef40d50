/*
 * Holds a call's traffic figures as a Parcelable bean: the duration, plus bytes sent and received,
 * split between mobile and Wi-Fi. Setters just store values. writeToParcel and the Parcel
 * constructor move the five longs in one fixed order, so both must change together.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通话的流量统计
 */
public class NetworkStatistic implements Parcelable{

    /**
     * 通话时长
     */
    private long duration;
    /**
     * 移动网络上行流量
     */
    private long mobileTxBytes;
    /**
     * 移动网络下行流量
     */
    private long mobileRxBytes;
    /**
     * WIFI网络上行流量
     */
    private long wifiTxBytes;
    /**
     * WIFI网络下行流量
     */
    private long wifiRxBytes;

    /**
     * All five figures start at 0 until set.
     */
    public NetworkStatistic() {
    }

    public long getDuration() {
        return duration;
    }

    public long getMobileRxBytes() {
        return mobileRxBytes;
    }

    public long getMobileTxBytes() {
        return mobileTxBytes;
    }

    public long getWifiRxBytes() {
        return wifiRxBytes;
    }

    public long getWifiTxBytes() {
        return wifiTxBytes;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMobileRxBytes(long mobileRxBytes) {
        this.mobileRxBytes = mobileRxBytes;
    }

    public void setMobileTxBytes(long mobileTxBytes) {
        this.mobileTxBytes = mobileTxBytes;
    }

    public void setWifiRxBytes(long wifiRxBytes) {
        this.wifiRxBytes = wifiRxBytes;
    }

    public void setWifiTxBytes(long wifiTxBytes) {
        this.wifiTxBytes = wifiTxBytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order: duration, mobile sent, mobile received, Wi-Fi sent, Wi-Fi received. The Parcel
        // constructor reads the same sequence; since every value is a long, swapping two lines
        // would swap values without any error.
        out.writeLong(duration);
        out.writeLong(mobileTxBytes);
        out.writeLong(mobileRxBytes);
        out.writeLong(wifiTxBytes);
        out.writeLong(wifiRxBytes);
    }

    protected NetworkStatistic(Parcel in) {
        duration = in.readLong();
        mobileTxBytes = in.readLong();
        mobileRxBytes = in.readLong();
        wifiTxBytes = in.readLong();
        wifiRxBytes = in.readLong();
    }

    /**
     * Lets Android rebuild statistics and arrays of them from a Parcel.
     */
    public static final Creator<NetworkStatistic> CREATOR = new Creator<NetworkStatistic>() {
        @Override
        public NetworkStatistic createFromParcel(Parcel in) {
            return new NetworkStatistic(in);
        }

        @Override
        public NetworkStatistic[] newArray(int size) {
            return new NetworkStatistic[size];
        }
    };

    /**
     * Text form listing all five fields, for logging.
     */
    @Override
    public String toString() {
        return "NetworkStatistic{" +
                "duration=" + duration +
                ", mobileTxBytes=" + mobileTxBytes +
                ", mobileRxBytes=" + mobileRxBytes +
                ", wifiTxBytes=" + wifiTxBytes +
                ", wifiRxBytes=" + wifiRxBytes +
                '}';
    }
}
