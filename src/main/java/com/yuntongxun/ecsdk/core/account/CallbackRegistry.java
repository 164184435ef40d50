package com.yuntongxun.ecsdk.core.account;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.core.ReturnValue;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Listeners of accepted requests, waiting for their result under the request serial number. */
public final class CallbackRegistry {
    private static final Map<Integer, PendingCallback> pending = new ConcurrentHashMap<Integer, PendingCallback>();

    /** A waiting listener and the request data its result is reported with. */
    public static class PendingCallback {
        public final String id;
        public final String userId;
        public final Object data;
        public final Object listener;
        public final Object callback;

        public PendingCallback(Object data, Object listener) {
            this(data instanceof String ? (String) data : null, data, listener);
        }

        public PendingCallback(String id, Object data, Object listener) {
            this.id = id;
            this.userId = id;
            this.data = data;
            this.listener = listener;
            this.callback = listener;
        }
    }

    private CallbackRegistry() {
    }

    public static void register(ReturnValue result, PendingCallback callback) {
        pending.put(result.getSerialNumber(), callback);
    }

    public static PendingCallback get(int serial) {
        return pending.get(serial);
    }

    /** Looks the entry up and removes it. */
    public static PendingCallback getCallback(int serial) {
        return getCallback(serial, true);
    }

    public static PendingCallback getCallback(int serial, boolean remove) {
        return remove ? pending.remove(serial) : pending.get(serial);
    }

    /** Removes the entry from the given map (e.g. the service-side AppContextHolder.callbacks). */
    public static PendingCallback take(int serial, Map<Integer, PendingCallback> callbacks) {
        return callbacks == null ? null : callbacks.remove(serial);
    }

    public static void release(int serial) {
        pending.remove(serial);
    }

    /**
     * Whether a send result may drop the entry at lookup. A file message keeps it until its
     * listener has run, since transfer events for it may still arrive.
     */
    public static boolean shouldRelease(int serial) {
        PendingCallback callback = pending.get(serial);
        return callback == null || !(callback.data instanceof ECMessage
                && ((ECMessage) callback.data).getBody() instanceof ECFileMessageBody);
    }

    public static void clear() {
        pending.clear();
    }
}
