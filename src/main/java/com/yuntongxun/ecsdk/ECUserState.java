/*
 * Describes a user's presence (account id, online flag, network type and device type) and carries
 * it between processes as a Parcelable. writeToParcel always puts a name in both enum slots, using
 * ECNetworkType_NONE and UN_KNOW for null fields. The Parcel constructor relies on that, because
 * it passes each slot straight to valueOf with no empty check.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class ECUserState implements Parcelable {
    /**
     * 用户帐号
     */
    private String userId;
    /**
     * 是否在线
     */
    private boolean online;
    /**
     * 网络类型
     */
    private ECNetworkType networkType;
    /**
     * 当前终端类型
     */
    private ECDeviceType deviceType;

    public ECUserState() {
    }

    /**
     * 用户ID
     * @return
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置用户账号标识
     * @param userId 用户账号标识
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 用户是否在线
     * @return
     */
    public boolean isOnline() {
        return online;
    }

    /**
     * 设置用户是否在线
     * @param online
     */
    public void setIsOnline(boolean online) {
        this.online = online;
    }

    /**
     *  获取当前网络类型
     * @return 当前网络类型,
     */
    public ECNetworkType getNetworkType() {
        return networkType;
    }

    /**
     * 设置用户终端网络类型
     * @param networkType 网络类型
     */
    public void setNetworkType(ECNetworkType networkType) {
        this.networkType = networkType;
    }

    /**
     * 获取当前终端类型
     * @return
     */
    public ECDeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * 设置用户终端设备类型
     * @param deviceType 用户终端设备类型
     */
    public void setDeviceType(ECDeviceType deviceType) {
        this.deviceType = deviceType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // userId is written as is; a null id reads back as null.
        out.writeString(userId);
        out.writeByte((byte) (online ? 1 : 0));
        if(networkType == null){
            out.writeString(ECNetworkType.ECNetworkType_NONE.name());
        }else{
            out.writeString(networkType.name());
        }

        if(deviceType == null){
            out.writeString(ECDeviceType.UN_KNOW.name());
        }else{
            out.writeString(deviceType.name());
        }
    }


    /**
     * Reads in write order. A missing enum name makes valueOf throw NullPointerException, and an
     * unknown name makes it throw IllegalArgumentException.
     */
    protected ECUserState(Parcel in) {
        userId = in.readString();
        online = in.readByte() != 0;
        networkType = ECNetworkType.valueOf(in.readString());
        deviceType  = ECDeviceType.valueOf(in.readString());
    }

    /**
     * Lets Android rebuild states and arrays of them through the protected constructor.
     */
    public static final Creator<ECUserState> CREATOR = new Creator<ECUserState>() {
        @Override
        public ECUserState createFromParcel(Parcel in) {
            return new ECUserState(in);
        }

        @Override
        public ECUserState[] newArray(int size) {
            return new ECUserState[size];
        }
    };

    /**
     * Text form for logging; unset fields print as "null".
     */
    @Override
    public String toString() {
        return "ECUserState{" +
                "userId='" + userId + '\'' +
                ", isOnline=" + online +
                ", networkType=" + networkType +
                ", deviceType=" + deviceType +
                '}';
    }
}
