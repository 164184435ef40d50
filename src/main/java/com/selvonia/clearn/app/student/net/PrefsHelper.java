/*
 * Reads and writes the app's settings in one private SharedPreferences file. The runtime class of
 * the value passed picks the typed getter or putter, so reads and writes of a key must agree on
 * its type: a key written as a Boolean must be read with a Boolean default.
 */
package com.selvonia.clearn.app.student.net;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings, typed by the class of the value (String, Boolean, Integer). */
public final class PrefsHelper {

    private static final String NAME = "app_settings";

    private PrefsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Object getSetting(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = prefs(context);
        // The default's class picks the getter: for example, getSetting(ctx, "app.common.wifi",
        // true) reads a boolean.
        if (defaultValue instanceof Boolean) return prefs.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Integer) return prefs.getInt(key, (Integer) defaultValue);
        // Any other default, null included, is cast to String, so it must be a String or null.
        return prefs.getString(key, (String) defaultValue);
    }

    public static void putSetting(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else editor.putString(key, value == null ? null : String.valueOf(value));
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /** Logout: drops the login (app.auth.*) but keeps the intro version, the last user name and app.common.*. */
    public static void clearSettingsKeepAuth(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Removals are staged in the editor until apply, so the key set being looped over does not
        // change during the loop.
        for (String key : prefs(context).getAll().keySet()) {
            // For example, app.auth.mobile is removed, while app.auth.version and app.common.wifi
            // stay.
            if (key.startsWith("app.auth.") && !key.equals("app.auth.version")) editor.remove(key);
        }
        editor.apply();
    }
}
