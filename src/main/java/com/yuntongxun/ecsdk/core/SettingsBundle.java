/*
 * Stores each setting under the decimal string of its int key and reads it back from the
 * preferences map with the type it was stored as.
 */
package com.yuntongxun.ecsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int-keyed persistent settings kept in a SharedPreferences file. Integer, Long, Boolean and
 * String values keep their type; null removes the key.
 */
public class SettingsBundle {
    private final SharedPreferences preferences;

    public SettingsBundle(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public final void put(int key, Object value) {
        String name = String.valueOf(key);
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(name);
        } else if (value instanceof Integer) {
            // For example, put(7, 5L) stores a long under "7" and get(7) returns a Long; a Float
            // or any other object is stored as its toString text.
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else {
            editor.putString(name, value.toString());
        }
        editor.apply();
    }

    public final void set(int key, String value) {
        put(key, value);
    }

    public final Object get(int key) {
        // Returns null when the key was never set or has been removed.
        return preferences.getAll().get(String.valueOf(key));
    }
}
