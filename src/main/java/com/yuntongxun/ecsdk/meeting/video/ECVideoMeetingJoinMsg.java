/*
 * Carries a JOIN video meeting message: the joining members, a publish flag, an ip and port pair,
 * and the inviter. writeToParcel appends these after the base fields and the Parcel constructor
 * reads them back in the same order, so any new field must go at the same position in both.
 */
package com.yuntongxun.ecsdk.meeting.video;

import android.os.Parcel;
import android.os.Parcelable;

public class ECVideoMeetingJoinMsg extends ECVideoMeetingMsg {

    private String[]  whos;
    private boolean   publish;
    private String    ip;
    /**
     * Stays 0 until setPort is called or a parcel supplies it; no range is checked.
     */
    private int       port;
    private String    inviter;

    public ECVideoMeetingJoinMsg() {
        super(ECVideoMeetingMsgType.JOIN);
    }

    protected ECVideoMeetingJoinMsg(Parcel source) {
        super(source);
        this.whos = source.createStringArray();
        // The boolean travels as one byte that writeToParcel sets to 1 or 0; any nonzero byte
        // reads back as true.
        this.publish = source.readByte() != 0;
        this.ip = source.readString();
        this.port = source.readInt();
        this.inviter = source.readString();
    }

    public String getInviter() {
        return inviter;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String[] getWhos() {
        return whos;
    }

    public boolean isPublish() {
        return publish;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsPublish(boolean publish) {
        this.publish = publish;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setWhos(String[] whos) {
        this.whos = whos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringArray(this.whos);
        // Order here must mirror the Parcel constructor exactly: whos, publish, ip, port, inviter;
        // a swap shifts every later read.
        dest.writeByte((byte) (this.publish ? 1 : 0));
        dest.writeString(this.ip);
        dest.writeInt(this.port);
        dest.writeString(this.inviter);
    }

    public static final Parcelable.Creator<ECVideoMeetingJoinMsg> CREATOR = new Parcelable.Creator<ECVideoMeetingJoinMsg>() {

        @Override

        public ECVideoMeetingJoinMsg createFromParcel(Parcel source) {
            return new ECVideoMeetingJoinMsg(source);
        }

        @Override

        public ECVideoMeetingJoinMsg[] newArray(int size) {
            return new ECVideoMeetingJoinMsg[size];
        }
    };

}
