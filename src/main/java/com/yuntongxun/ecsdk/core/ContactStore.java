package com.yuntongxun.ecsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/** Contacts of the logged-in account, keyed by user id, with the group they came from. */
public class ContactStore {
    private final SharedPreferences preferences;

    public ContactStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public final boolean contains(String userId) {
        return preferences.contains(userId);
    }

    public final void insert(PersonInfo person, String groupId) {
        preferences.edit().putString(person.getUserId(), StringUtils.nullToEmpty(groupId)).apply();
    }
}
