/*
 * Keeps the notification options in one static instance and answers whether sound, vibration and
 * new-message alerts are allowed. The instance is filled either from an ECNotifyOptions object
 * through setOptions or from the app's SharedPreferences through initFromPreferences. builderReady
 * marks options that came from the API; once it is set, both entry points write the instance back
 * to the same preference keys that loading reads. The do-not-disturb check reads those preference
 * keys at call time rather than the instance fields, so it sees a quiet period only once it is
 * stored.
 */
package com.yuntongxun.ecsdk.core.setup;

import android.content.SharedPreferences;
import android.net.Uri;

import com.yuntongxun.ecsdk.ECNotifyOptions;
import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.StringUtils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Notification options, set through the public API or loaded from the
 * shared preferences.
 */
public class NotifySettings {

    public static String pendingText = null;
    /**
     * Log Tag
     */
    private final static String logTag = ECLogger.getLogTag(NotifySettings.class);

    // all internal options
    protected boolean newMessageNotify;
    protected boolean shakeEnabled;
    protected boolean soundEnabled;
    protected boolean silenceTimeEnabled;
    /**
     * Start and end of the quiet period as hour of day and minute. initFromPreferences defaults
     * them to 23:00 and 08:00.
     */
    protected int startHourOfDay;
    protected int startMinute;
    protected int endHourOfDay;
    protected int endMinute;
    protected Uri ringtoneUri;
    /**
     * Notification icon resource id. Zero or below means unset, and getIcon then falls back to the
     * application icon.
     */
    protected int icon;
    /**
     * True only after setOptions. It decides whether saveToPreferences writes anything and whether
     * initFromPreferences loads or saves.
     */
    protected boolean builderReady;

    private NotifySettings() {
    }

    /**
     * Created eagerly, so the null checks in setOptions and initFromPreferences only matter if the
     * field is ever cleared.
     */
    private static NotifySettings instance = new NotifySettings();


    public static int getIcon() {
        // initFromPreferences stores -1 when no icon was saved, which ends up here and is replaced
        // by the application icon on first call. The replacement is kept on the instance but not
        // written to preferences.
        if (NotifySettings.instance.icon <= 0) {
            NotifySettings.instance.icon = AppContextHolder.getContext().getApplicationInfo().icon;
        }
        return NotifySettings.instance.icon;
    }

    /**
     * config from public API.
     *
     * @param builder public API options instance
     */
    public static void setOptions(ECNotifyOptions builder) {
        if (NotifySettings.instance == null) {
            NotifySettings.instance = new NotifySettings();
        }
        // Set before saving, because saveToPreferences writes nothing while builderReady is false.
        NotifySettings.instance.builderReady = true;
        NotifySettings.instance.icon = builder.getIcon();
        NotifySettings.instance.silenceTimeEnabled = builder.isSilenceTimeEnable();
        NotifySettings.instance.startHourOfDay = builder.getStartHourOfDay();
        NotifySettings.instance.startMinute = builder.getStartMinute();
        NotifySettings.instance.endHourOfDay = builder.getEndHourOfDay();
        NotifySettings.instance.endMinute = builder.getEndMinute();
        NotifySettings.instance.soundEnabled = builder.isSoundEnable();
        NotifySettings.instance.shakeEnabled = builder.isShakeEnable();
        NotifySettings.instance.newMessageNotify = builder.isNewMsgNotify();
        NotifySettings.instance.ringtoneUri = builder.getRingtoneUri();
        saveToPreferences();
    }

    public static boolean isNewMessageNotify() {
        boolean newMessNotify = NotifySettings.instance.newMessageNotify;
        ECLogger.debug(logTag, "is new message notify %b ", newMessNotify);
        return NotifySettings.instance.newMessageNotify;
    }


    public static boolean isSoundAllowed() {
        // Sound is suppressed inside the quiet period even when enabled; outside it, the
        // soundEnabled flag alone decides.
        return !isInDoNotDisturb() && NotifySettings.instance.soundEnabled;
    }


    public static boolean isShakeAllowed() {
        return !isInDoNotDisturb() && NotifySettings.instance.shakeEnabled;
    }


    public static String getRingtone() {
        return NotifySettings.instance.ringtoneUri != null ? NotifySettings.instance.ringtoneUri
                .toString() : null;
    }

    /**
     * not from public API. Loads the options from the preferences, unless they
     * were already set through {@link #setOptions(ECNotifyOptions)}, in which
     * case they are written to the preferences.
     */
    public static void initFromPreferences() {
        if (NotifySettings.instance == null) {
            NotifySettings.instance = new NotifySettings();
        }

        if (NotifySettings.instance.builderReady) { // api already done, just
            // save to preferences
            saveToPreferences();
        } else {
            SharedPreferences p = AppContextHolder.getPreferences();
            NotifySettings.instance.icon = p.getInt("notify_icon", -1);
            NotifySettings.instance.silenceTimeEnabled = p
                    .getBoolean("notify_disturb_time_full", false);
            NotifySettings.instance.startHourOfDay = p.getInt("DoNotDisturb_begin_time_hour", 23);
            NotifySettings.instance.startMinute = p.getInt("DoNotDisturb_begin_time_min", 0);
            NotifySettings.instance.endHourOfDay = p.getInt("DoNotDisturb_end_time_hour", 8);
            NotifySettings.instance.endMinute = p.getInt("DoNotDisturb_end_time_min", 0);
            NotifySettings.instance.soundEnabled = p.getBoolean("notify_sound", true);
            NotifySettings.instance.shakeEnabled = p.getBoolean("notify_shake", true);
            NotifySettings.instance.newMessageNotify = p.getBoolean("notify_new_message",
                    true);
            // The ringtone is replaced only when a non-empty string is stored; otherwise any
            // earlier ringtoneUri on the instance is kept.
            if (!StringUtils.isEmpty(p.getString("notify_ringtone", null))) {
                NotifySettings.instance.ringtoneUri = Uri.parse(p.getString(
                        "notify_ringtone", null));
            }
            NotifySettings.instance.builderReady = false; // default setting
            ECLogger.debug(logTag, "init default notify builder.");
        }

    }

    private static boolean isInDoNotDisturb() {
        SharedPreferences p = AppContextHolder.getPreferences();
        boolean defValue = false;
        boolean inTimeTime = false;
        boolean silenceTimeEnable = p.getBoolean("notify_disturb_time_full",
                defValue);
        if (silenceTimeEnable) {
            int startHour = p.getInt("DoNotDisturb_begin_time_hour", 23);
            int startMin = p.getInt("DoNotDisturb_begin_time_min", 0);
            int endHour = p.getInt("DoNotDisturb_end_time_hour", 8);
            int endMin = p.getInt("DoNotDisturb_end_time_min", 0);
            long nowTime = System.currentTimeMillis();
            // The current time is read in a fixed GMT+8 zone rather than the device zone, so the
            // stored hours are compared as GMT+8 clock times.
            Calendar c = Calendar.getInstance(TimeZone
                    .getTimeZone("GMT+8:00"));
            c.setTimeInMillis(nowTime);
            int now_hour = c.get(Calendar.HOUR_OF_DAY);
            int now_min = c.get(Calendar.MINUTE);

            int now = now_hour * 60 + now_min;
            int start = startHour * 60 + startMin;
            int end = endHour * 60 + endMin;
            // All values are minutes since midnight, and both ends are inclusive. With 23:00 to
            // 08:00, start 1380 is above end 480, so the window wraps and 02:30 (150) counts as
            // inside because 150 <= 480.
            if (start <= end) {
                inTimeTime = now >= start && now <= end;
            } else {
                // the period runs past midnight
                inTimeTime = now >= start || now <= end;
            }
        }
        return inTimeTime;
    }

    private static void saveToPreferences() {
        if (NotifySettings.instance.builderReady) {
            ECLogger.debug(logTag, "update notify builder.");
            // save options to sharedPreference
            SharedPreferences p = AppContextHolder.getPreferences();
            SharedPreferences.Editor editor = p.edit();
            editor.putBoolean("notify_sound", NotifySettings.instance.soundEnabled);
            editor.putBoolean("notify_shake", NotifySettings.instance.shakeEnabled);
            editor.putBoolean("notify_new_message", NotifySettings.instance.newMessageNotify);
            // A null ringtone leaves any previously stored value in place rather than clearing it.
            if (NotifySettings.instance.ringtoneUri != null) {
                editor.putString("notify_ringtone", NotifySettings.instance.ringtoneUri.toString());
            }
            editor.putBoolean("notify_disturb_time_full", NotifySettings.instance.silenceTimeEnabled);
            editor.putInt("notify_icon", NotifySettings.instance.icon);
            editor.putInt("DoNotDisturb_begin_time_hour", NotifySettings.instance.startHourOfDay);
            editor.putInt("DoNotDisturb_begin_time_min", NotifySettings.instance.startMinute);
            editor.putInt("DoNotDisturb_end_time_hour", NotifySettings.instance.endHourOfDay);
            editor.putInt("DoNotDisturb_end_time_min", NotifySettings.instance.endMinute);
            // commit writes synchronously and returns only after the preference write has
            // finished.
            editor.commit();
        }
    }
}
