package com.yuntongxun.ecsdk.core;

/** One message from the offline message list: its version, raw JSON and kind. */
public class OfflineMessage {
    public final int version;
    public String rawJson;
    public int type;

    public OfflineMessage(int version) {
        this.version = version;
    }
}
