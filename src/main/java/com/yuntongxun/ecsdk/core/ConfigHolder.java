/*
 * Stores one integer setting in the settings map of the account storage fetched when the single
 * instance is built. Both setValue and getValue use key 1 and are synchronized on that instance,
 * so a read never overlaps a write.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.core.account.AccountStorageHolder;
import com.yuntongxun.ecsdk.core.account.CCPAccountStorage;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * 配置值存取
 */
public final class ConfigHolder {
    private static ConfigHolder INSTANCE = new ConfigHolder();
    private CCPAccountStorage store;

    private ConfigHolder() {
        if (store == null) {
            store = AccountStorageHolder.getStorage();
        }
    }

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    public final synchronized void setValue(int value) {
        store.getSettings().put(1, new Integer(value));
    }

    public final synchronized int getValue() {
        // The stored value is cast to Integer and converted by StringUtils.toInt, so anything else
        // stored under key 1 fails the cast.
        return StringUtils.toInt((Integer) store.getSettings().get(1));
    }
}
