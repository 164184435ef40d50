package com.yuntongxun.ecsdk.core.filter;

/** Filters incoming IM messages by version before they are delivered to the client. */
public interface IFilter {
    void onPushMessage(int state, String message, int serial);

    void onMessageEvent(int state, String message);

    /** The version of the newest message delivered, reported back to native code (event 29). */
    Object getReportVersion();

    void setVersion(int version, int historyVersion);

    void filter(int state, String message, int serial);

    void clear();

    void destroy();
}
