package com.yuntongxun.ecsdk.core.message;

import com.yuntongxun.ecsdk.core.OfflineMessage;

/** Creates offline message holders; versions below 1 carry no message. */
public final class MessageFactory {
    private MessageFactory() {
    }

    public static OfflineMessage createMessage(int version) {
        return version > 0 ? new OfflineMessage(version) : null;
    }
}
