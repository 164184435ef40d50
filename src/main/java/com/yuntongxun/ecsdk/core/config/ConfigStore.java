/*
 * Holds process-wide SDK settings in one SparseArray keyed by int, guarded by the instance lock;
 * put replaces any earlier value under the same key.
 */
package com.yuntongxun.ecsdk.core.config;

import android.util.SparseArray;

/** Process-wide int-keyed SDK settings (23/24 private cloud domain/server, 32 server mode). */
public final class ConfigStore {

    private static final ConfigStore INSTANCE = new ConfigStore();
    private final SparseArray<Object> values = new SparseArray<Object>();

    private ConfigStore() {
    }

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public synchronized void put(int key, Object value) {
        values.put(key, value);
    }
}
