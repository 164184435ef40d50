package com.yuntongxun.ecsdk.core;

import android.content.Context;

import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.core.app.AppContextHolder;

/** Caches the person info JSON fetched from the server, keyed by user id. */
final class PersonInfoStorage {
    private PersonInfoStorage() {
    }

    static void save(PersonInfo info, String rawJson) {
        Context context = AppContextHolder.getContext();
        if (context == null || info.getUserId() == null) {
            return;
        }
        context.getSharedPreferences("ecsdk_person_info", Context.MODE_PRIVATE).edit()
                .putString(info.getUserId(), rawJson).apply();
    }
}
