/*
 * Extends a meeting member with video stream data: whether it publishes, the receive address and
 * port, and whether the member is on a mobile device. Its parcel form is the base member's fields
 * followed by these four, so both the parcel constructor and writeToParcel call the parent first
 * and must keep the same order.
 */
package com.yuntongxun.ecsdk.meeting;

import android.os.Parcel;
import android.os.Parcelable;

public class ECVideoMeetingMember extends ECMeetingMember implements Parcelable {

    /**
     * This creator must be the one used to read a video member; the base class creator would stop
     * after the base fields and leave these four unread.
     */
    public static final Creator<ECVideoMeetingMember> CREATOR = new Creator<ECVideoMeetingMember>() {

        @Override
        public ECVideoMeetingMember[] newArray(int arg0) {
            return new ECVideoMeetingMember[arg0];
        }

        @Override
        public ECVideoMeetingMember createFromParcel(Parcel arg0) {
            return new ECVideoMeetingMember(arg0);
        }
    };

    // 是否推流 true:推流 false:不推流.
    private boolean publish;
    // 接收成员推流地址.
    private String ip;
    // 接收成员推流端口.
    private int port;
    // 是否为移动终端.
    private boolean mobile;

    public ECVideoMeetingMember() {
    }

    protected ECVideoMeetingMember(Parcel in) {
        super(in);
        // Booleans are stored as single bytes, and a nonzero byte reads as true.
        publish = in.readByte() != 0;
        ip = in.readString();
        port = in.readInt();
        mobile = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 推流地址.
     *
     * @return
     */
    public String getIp() {
        return ip;
    }

    /**
     * 推流端口号.
     *
     * @return
     */
    public int getPort() {
        return port;
    }

    /**
     * 是否移动端.
     *
     * @return
     */
    public boolean isMobile() {
        return mobile;
    }

    /**
     * 是否推流.
     *
     * @return true:推流  false:不推流.
     */
    public boolean isPublish() {
        return publish;
    }

    /**
     * 设置推流地址.
     *
     * @param ip
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * 设置当前成员终端.
     *
     * @param isMobile
     */
    public void setIsMobile(boolean isMobile) {
        this.mobile = isMobile;
    }

    /**
     * 设置是否推流.
     *
     * @param isPublish
     */
    public void setIsPublish(boolean isPublish) {
        this.publish = isPublish;
    }

    /**
     * 设置端口号.
     *
     * @param port
     */
    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        super.writeToParcel(arg0, arg1);
        // Order here is publish, ip, port, mobile, mirroring the four reads in the parcel
        // constructor.
        arg0.writeByte((byte) (publish ? 1 : 0));
        arg0.writeString(ip);
        arg0.writeInt(port);
        arg0.writeByte((byte) (mobile ? 1 : 0));
    }
}
