/*
 * Holds how new-message notifications are signalled (sound, vibration, icon, ringtone and a silent
 * period given as start and end hour and minute) and carries these settings between processes as a
 * Parcelable. Setters only store values; nothing here checks ranges or compares the silent period
 * with the clock. writeToParcel and the Parcel constructor must list fields in the same order,
 * which differs from the declaration order.
 */
package com.yuntongxun.ecsdk;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/*
 * Summary: 消息通知提示配置信息.
 */
public class ECNotifyOptions implements Parcelable{

    /**
     * 声音通知
     */
    private boolean soundEnable;
    /**
     * 振动
     */
    private boolean shakeEnable;
    /**
     * 图标
     */
    private int icon;
    /**
     * 禁止接收通知时段
     */
    private boolean silenceTimeEnable;
    /**
     * 时段-开始时间-小时
     */
    private int startHourOfDay;
    /**
     * 时段-开始时间-分钟
     */
    private int startMinute;
    /**
     * 时段-结束时间-小时
     */
    private int endHourOfDay;

    /**
     * 时段-结束时间-分钟
     */
    private int endMinute;
    /**
     * 提示铃声URI
     */
    private Uri ringtoneUri;
    /**
     * 是否有新信息到达
     */
    private boolean newMsgNotify;

    /**
     * Sound, vibration and the silent period start off. Other fields keep Java defaults, so the
     * period reads 0:00 to 0:00 and ringtoneUri is null until set.
     */
    public ECNotifyOptions(){
        soundEnable = false;
        shakeEnable = false;
        icon = 0;
        silenceTimeEnable = false;
    }

    /**
     * 设置是否振动
     * @param shakeEnable
     */
    public void enableShake(boolean shakeEnable){
        this.shakeEnable = shakeEnable;
    }

    /**
     * 设置是否开启声音
     * @param soundEnable
     */
    public void enableSound(boolean soundEnable){
        this.soundEnable = soundEnable;
    }

    public int getEndHourOfDay() {
        return endHourOfDay;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getIcon() {
        return icon;
    }

    public Uri getRingtoneUri() {
        return ringtoneUri;
    }

    public int getStartHourOfDay() {
        return startHourOfDay;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public boolean isNewMsgNotify() {
        return newMsgNotify;
    }

    public boolean isShakeEnable() {
        return shakeEnable;
    }

    public boolean isSilenceTimeEnable() {
        return silenceTimeEnable;
    }

    public boolean isSoundEnable() {
        return soundEnable;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * 设置是否有新消息
     * @param newMsgNotify
     */
    public void setNewMsgNotify(boolean newMsgNotify){
        this.newMsgNotify = newMsgNotify;
    }

    public void setRingtoneUri(Uri uri){
        ringtoneUri = uri;
    }

    /**
     * 设置是否沉默时期
     * @param silenceTimeEnable
     */
    public void setSilenceEnable(boolean silenceTimeEnable) {
        // Only toggles the flag; the times come from setSilenceTime, and the two calls may happen
        // in either order.
        this.silenceTimeEnable = silenceTimeEnable;
    }

    /**
     * 设置静默时段
     * @param startHourOfDay 开始时间-小时
     * @param startMinute 开始时间－-分钟
     * @param endHourOfDay  结束时间-小时
     * @param endMinute 结束时间-分钟
     */
    public void setSilenceTime(int startHourOfDay, int startMinute, int endHourOfDay, int endMinute){
        // Values are stored exactly as given, with no range or order check; for example (22, 30,
        // 7, 0) keeps a start of 22:30 and an end of 7:00.
        this.startHourOfDay = startHourOfDay;
        this.startMinute = startMinute;
        this.endHourOfDay = endHourOfDay;
        this.endMinute = endMinute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order written: icon, silence flag, the four time ints, then the sound, shake and
        // new-message flags as single bytes, then the ringtone.
        out.writeInt(icon);
        out.writeByte((byte) (silenceTimeEnable ? 1 : 0));
        out.writeInt(startHourOfDay);
        out.writeInt(startMinute);
        out.writeInt(endHourOfDay);
        out.writeInt(endMinute);
        out.writeByte((byte) (soundEnable ? 1 : 0));
        out.writeByte((byte) (shakeEnable ? 1 : 0));
        out.writeByte((byte) (newMsgNotify? 1 :0));
        // An int flag of 1 or 0 precedes the Uri, so the reader knows whether a Uri follows.
        if(ringtoneUri != null) {
            out.writeInt(1);
            out.writeParcelable(ringtoneUri, 0);
        }else{
            out.writeInt(0);
        }
    }

    protected ECNotifyOptions(Parcel in) {
        icon = in.readInt();
        silenceTimeEnable = in.readByte() != 0;
        startHourOfDay = in.readInt();
        startMinute = in.readInt();
        endHourOfDay = in.readInt();
        endMinute = in.readInt();
        soundEnable = in.readByte() != 0;
        shakeEnable = in.readByte() != 0;
        newMsgNotify = in.readByte() != 0;
        // Only a flag of exactly 1 reads a Uri; otherwise ringtoneUri stays null.
        if(in.readInt() == 1) {
            ringtoneUri = in.readParcelable(Uri.class.getClassLoader());
        }
    }

    /**
     * Lets Android rebuild options from a Parcel through the protected constructor.
     */
    public static final Creator<ECNotifyOptions> CREATOR = new Creator<ECNotifyOptions>() {
        @Override
        public ECNotifyOptions createFromParcel(Parcel in) {
            return new ECNotifyOptions(in);
        }

        @Override
        public ECNotifyOptions[] newArray(int size) {
            return new ECNotifyOptions[size];
        }
    };
}
