/*
 * Turns raw pushed IM message strings into client callbacks and drops versions already seen.
 * onPushMessage, also reached through filter, parses a message, drops it when its positive version
 * is not above the highest version seen, and advances that mark. It then forwards group notices as
 * notify entries and all other messages as normal or desk messages, through the dispatcher from
 * AppContextHolder. setVersion can raise the mark to a history version, clear and destroy reset it
 * to 0, and getReportVersion returns it as a string.
 */
package com.yuntongxun.ecsdk.core.filter;

import android.content.Context;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;
import com.yuntongxun.ecsdk.core.ImMessageData;
import com.yuntongxun.ecsdk.core.MessageParser;
import com.yuntongxun.ecsdk.core.NoticeEntry;
import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.app.ECCoreDispatcherCallback;
import com.yuntongxun.ecsdk.core.log.ECLogger;

/**
 * Delivers each pushed message once: a message whose version is not newer than the last one
 * delivered (or than the history version) is dropped as a duplicate.
 */
public class VersionFilter implements IFilter {
    private static final String TAG = ECLogger.getLogTag(VersionFilter.class);
    private final Context context;
    private int version;
    private final boolean desk;

    public VersionFilter(Context context) {
        this(context, false);
    }

    /** A desk filter hands its messages to onReceiveDeskMessage. */
    public VersionFilter(Context context, boolean desk) {
        this.context = context;
        this.desk = desk;
    }

    @Override
    public synchronized void onPushMessage(int state, String message, int serial) {
        ImMessageData data = MessageParser.parseMessage(message);
        if (data == null) {
            return;
        }
        // A version of 0 or below is never treated as a duplicate; with a mark of 10, messages at
        // 10 or 7 are dropped and one at 11 goes through.
        if (data.version > 0 && data.version <= version) {
            ECLogger.debug(TAG, "drop message version %d , current %d", data.version, version);
            return;
        }
        ECCoreDispatcherCallback dispatcher = AppContextHolder.getDispatcher();
        // With no client registered this returns before the mark advances, so the same version is
        // accepted again later.
        if (dispatcher == null) {
            return;
        }
        // The mark advances before delivery, so a message whose delivery throws RemoteException
        // still counts as seen.
        version = Math.max(version, data.version);
        try {
            // a group notice carries its auditType in the domain
            if (data.msgDomain != null && data.msgDomain.contains("auditType")) {
                ECGroupNoticeMessage notice = MessageParser.toGroupNotice(data);
                // A notice that cannot be converted is still consumed: the method returns without
                // reaching the message callbacks.
                if (notice != null) {
                    dispatcher.onReceiveNotify(new NoticeEntry<ECGroupNoticeMessage>(notice.getClass(), notice));
                }
                return;
            }
            if (desk) {
                dispatcher.onReceiveDeskMessage(data.toECMessage());
            } else {
                dispatcher.onReceiveMessage(data.toECMessage());
            }
        } catch (RemoteException e) {
            ECLogger.warn(TAG, e, "notify message fail");
        }
    }

    @Override
    public void onMessageEvent(int state, String message) {
        // Message events are converted to delete notifications and are not checked against the
        // version mark.
        ECMessageNotify notify = MessageParser.toDeleteNotify(MessageParser.parseMessage(message));
        ECCoreDispatcherCallback dispatcher = AppContextHolder.getDispatcher();
        if (notify == null || dispatcher == null) {
            return;
        }
        try {
            dispatcher.onReceiveNotify(new NoticeEntry<ECMessageNotify>(notify.getClass(), notify));
        } catch (RemoteException e) {
            ECLogger.warn(TAG, e, "notify message event fail");
        }
    }

    @Override
    public synchronized Object getReportVersion() {
        // Returned as a decimal string, so a mark of 42 gives "42".
        return String.valueOf(version);
    }

    @Override
    public synchronized void setVersion(int version, int historyVersion) {
        // The mark only rises here; with a mark of 50 and a historyVersion of 30 it stays 50.
        this.version = Math.max(this.version, historyVersion);
    }

    @Override
    public void filter(int state, String message, int serial) {
        onPushMessage(state, message, serial);
    }

    @Override
    public synchronized void clear() {
        version = 0;
    }

    @Override
    public void destroy() {
        clear();
    }
}
