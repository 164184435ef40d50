/*
 * Carries a VIDEO_FRAME_ACTION video meeting message for one member, with a publish flag and an ip
 * and port. Its parcel form is the base fields followed by member, publish as one byte, ip and
 * port, and the Parcel constructor reads them back in that order.
 */
package com.yuntongxun.ecsdk.meeting.video;

import android.os.Parcel;
import android.os.Parcelable;

public class ECVideoMeetingVideoFrameActionMsg extends ECVideoMeetingMsg {

    private String member;

    private boolean publish;

    private String ip;

    /**
     * Stays 0 unless set or read from a parcel; no range is checked on either path.
     */
    private int port;

    public ECVideoMeetingVideoFrameActionMsg() {
        super(ECVideoMeetingMsgType.VIDEO_FRAME_ACTION);
    }

    protected ECVideoMeetingVideoFrameActionMsg(Parcel source) {
        super(source);
        this.member = source.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        this.publish = source.readByte() != 0;
        this.ip = source.readString();
        // Read with readInt to match the writeInt in writeToParcel; using a different read would
        // misread the value.
        this.port = source.readInt();
    }

    public String getIp() {
        return ip;
    }

    public String getMember() {
        return member;
    }

    public int getPort() {
        return port;
    }

    public boolean isPublish() {
        return publish;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsPublish(boolean isPublish) {
        this.publish = isPublish;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads: base fields, member, publish, ip,
        // port; any new field must be added at the same place in both methods.
        super.writeToParcel(dest, flags);
        dest.writeString(this.member);
        dest.writeByte((byte) (this.publish ? 1 : 0));
        dest.writeString(this.ip);
        dest.writeInt(this.port);
    }

    public static final Parcelable.Creator<ECVideoMeetingVideoFrameActionMsg> CREATOR
            = new Parcelable.Creator<ECVideoMeetingVideoFrameActionMsg>() {

        @Override
        public ECVideoMeetingVideoFrameActionMsg createFromParcel(Parcel source) {
            return new ECVideoMeetingVideoFrameActionMsg(source);
        }

        @Override
        public ECVideoMeetingVideoFrameActionMsg[] newArray(int size) {
            return new ECVideoMeetingVideoFrameActionMsg[size];
        }
    };
}
