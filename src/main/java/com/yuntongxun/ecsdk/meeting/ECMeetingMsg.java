/*
 * Gives the meeting messages a common parcelable base that writes and reads no data of its own. A
 * subclass's fields therefore start at the current parcel position. ForbidOptions carries two
 * independent flags, speak and listen, as two bytes in a fixed order.
 */
package com.yuntongxun.ecsdk.meeting;

import android.os.Parcel;
import android.os.Parcelable;

/** Base of the voice, video and intercom meeting messages; subclasses parcel their fields after it. */
public abstract class ECMeetingMsg implements Parcelable {

    protected ECMeetingMsg() {
    }

    /**
     * Reads nothing, matching writeToParcel below, which writes nothing.
     */
    protected ECMeetingMsg(Parcel in) {
    }

    /**
     * Writes nothing. describeContents is not defined here, so each concrete subclass has to
     * supply it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /** Whether a member is barred from speaking and from listening in the meeting. */
    public static class ForbidOptions implements Parcelable {

        private boolean forbidSpeak;
        private boolean forbidListen;

        public ForbidOptions() {
        }

        /**
         * Reads speak before listen, the same order writeToParcel writes them. Any non-zero byte
         * counts as true.
         */
        public ForbidOptions(Parcel in) {
            forbidSpeak = in.readByte() != 0;
            forbidListen = in.readByte() != 0;
        }

        public boolean isForbidSpeak() { return forbidSpeak; }
        public void setForbidSpeak(boolean forbidSpeak) { this.forbidSpeak = forbidSpeak; }
        public boolean isForbidListen() { return forbidListen; }
        public void setForbidListen(boolean forbidListen) { this.forbidListen = forbidListen; }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // One byte per flag, 1 for true and 0 for false.
            dest.writeByte((byte) (forbidSpeak ? 1 : 0));
            dest.writeByte((byte) (forbidListen ? 1 : 0));
        }

        public static final Creator<ForbidOptions> CREATOR = new Creator<ForbidOptions>() {
            @Override
            public ForbidOptions createFromParcel(Parcel in) {
                return new ForbidOptions(in);
            }

            @Override
            public ForbidOptions[] newArray(int size) {
                return new ForbidOptions[size];
            }
        };
    }
}
