/*
 * Holds the settings for creating a meeting in Parcelable form, built from ECCreateMeetingParams
 * by fromParams and sent through Parcels. writeToParcel and the Parcel constructor must share the
 * same field order, with booleans written as single bytes and the tone mode written as its enum
 * name.
 */
package com.yuntongxun.ecsdk.core.setup;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECMeetingManager.ECCreateMeetingParams;
import com.yuntongxun.ecsdk.ECMeetingManager.ECCreateMeetingParams.ToneMode;

public class MeetingParams implements Parcelable {

    private String meetingName;

    private int square;

    private String keywords;

    private String meetingPwd;

    private boolean autoClose;

    private ToneMode toneMode;

    private boolean autoDelete;

    private boolean autoJoin;

    /**
     * Defaults are square 8, empty keywords and password, tone mode ALL and all three auto flags
     * true; fromParams then overwrites every one of them.
     */
    private MeetingParams(String meetingName) {
        this.meetingName = meetingName;
        keywords = "";
        square = 8;
        meetingPwd = "";
        this.toneMode = ToneMode.ALL;
        autoClose = true;
        autoDelete = true;
        autoJoin = true;
    }

    public static MeetingParams fromParams(ECCreateMeetingParams params) {
        // A null source gives null rather than a default object, so callers must check the result.
        if (params == null) {
            return null;
        }
        MeetingParams create = new MeetingParams(params.getMeetingName());
        create.keywords = params.getKeywords();
        create.meetingPwd = params.getMeetingPwd();
        create.square = params.getSquare();
        // getVoiceMod may supply null; getToneMode and writeToParcel both substitute ALL for it.
        create.toneMode = params.getVoiceMod();
        create.autoClose = params.isAutoClose();
        create.autoDelete = params.isAutoDelete();
        create.autoJoin = params.isAutoJoin();
        return create;
    }

    public final String getMeetingName() {
        return meetingName;
    }

    public final void setToneMode(ToneMode toneMode) {
        this.toneMode = toneMode;
    }

    public final int getSquare() {
        return square;
    }

    public final String getKeywords() {
        return keywords;
    }

    public final String getMeetingPwd() {
        return meetingPwd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final boolean isAutoClose() {
        return autoClose;
    }

    public final ToneMode getToneMode() {
        // Replaces a null tone mode with ALL on the first read, so later reads return the same
        // value.
        if(toneMode == null) {
            toneMode = ToneMode.ALL;
        }
        return toneMode;
    }

    public final boolean isAutoDelete() {
        return autoDelete;
    }

    public final boolean isAutoJoin() {
        return autoJoin;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(meetingName);
        dest.writeInt(square);
        dest.writeString(keywords);
        dest.writeString(meetingPwd);
        // Each boolean is one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (autoClose ? 1 : 0));
        if (toneMode == null) {
            dest.writeString(ToneMode.ALL.name());
        } else {
            dest.writeString(toneMode.name());
        }
        dest.writeByte((byte) (autoDelete ? 1 : 0));
        dest.writeByte((byte) (autoJoin ? 1 : 0));
    }

    protected MeetingParams(Parcel in) {
        meetingName = in.readString();
        square = in.readInt();
        keywords = in.readString();
        meetingPwd = in.readString();
        autoClose = in.readByte() != 0;
        // valueOf throws on an unknown name, but writeToParcel only ever writes a ToneMode name,
        // never null.
        toneMode = ToneMode.valueOf(in.readString());
        autoDelete = in.readByte() != 0;
        autoJoin = in.readByte() != 0;
    }

    public static final Creator<MeetingParams> CREATOR = new MeetingParamsCreator();
}
