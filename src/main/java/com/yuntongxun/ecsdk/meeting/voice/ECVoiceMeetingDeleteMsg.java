/*
 * A meeting message that carries only the DELETE type and the inherited voice meeting fields; it
 * adds no data of its own, so its parcel layout is exactly the base layout.
 */
package com.yuntongxun.ecsdk.meeting.voice;

import android.os.Parcel;

public class ECVoiceMeetingDeleteMsg extends ECVoiceMeetingMsg {

    public ECVoiceMeetingDeleteMsg() {
        super(ECVoiceMeetingMsgType.DELETE);
    }

    protected ECVoiceMeetingDeleteMsg(Parcel in) {
        super(in);
    }

    public static final Creator<ECVoiceMeetingDeleteMsg> CREATOR = new Creator<ECVoiceMeetingDeleteMsg>() {
        @Override
        public ECVoiceMeetingDeleteMsg createFromParcel(Parcel in) {
            return new ECVoiceMeetingDeleteMsg(in);
        }

        @Override
        public ECVoiceMeetingDeleteMsg[] newArray(int size) {
            return new ECVoiceMeetingDeleteMsg[size];
        }
    };
}
