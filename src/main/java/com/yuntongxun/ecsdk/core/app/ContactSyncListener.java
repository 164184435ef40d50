package com.yuntongxun.ecsdk.core.app;

/** Told when the person info requested for a contact sync has arrived (event 23). */
public interface ContactSyncListener {
    void onContactSyncComplete(String userId);
}
