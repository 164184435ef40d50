/*
 * Exit message that carries the EXIT type and the list of members held in whos. Its parcel holds
 * the base fields first and then whos, and the reading constructor takes them back in that same
 * order.
 */
package com.yuntongxun.ecsdk.meeting.voice;

import android.os.Parcel;

public class ECVoiceMeetingExitMsg extends ECVoiceMeetingMsg {
    private String [] whos;

    public ECVoiceMeetingExitMsg() {
        super(ECVoiceMeetingMsgType.EXIT);
    }

    protected ECVoiceMeetingExitMsg(Parcel in) {
        super(in);
        // Must come after super(in) to match the order in writeToParcel; a null array written by
        // writeStringArray comes back as null.
        whos = in.createStringArray();
    }

    public static final Creator<ECVoiceMeetingExitMsg> CREATOR = new Creator<ECVoiceMeetingExitMsg>() {
        @Override
        public ECVoiceMeetingExitMsg createFromParcel(Parcel in) {
            return new ECVoiceMeetingExitMsg(in);
        }

        @Override
        public ECVoiceMeetingExitMsg[] newArray(int size) {
            return new ECVoiceMeetingExitMsg[size];
        }
    };

    public String[] getWhos() {
        return whos;
    }

    public void setWhos(String[] whos) {
        this.whos = whos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringArray(whos);
    }
}
