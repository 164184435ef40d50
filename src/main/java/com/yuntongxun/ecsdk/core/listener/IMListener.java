/*
 * Service-side IM binder: message requests go to IMManager's static methods and return their reply
 * string, while native IM events 1 to 4, recording results and voice-change results become
 * ChatServiceCallback calls sent to every registered client. setIMManager must run first: it
 * creates the RecordManager that reports recording completion and timeout back to this object and
 * hands it to the manager. Voice change uses an ISoundTouch built on first use, whose result
 * returns through onProcessed. All delivery goes through broadcast, where one failing client is
 * logged without stopping the rest.
 */
package com.yuntongxun.ecsdk.core.listener;

import android.os.RemoteCallbackList;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.Parameters;
import com.yuntongxun.ecsdk.core.IMEventCallback;
import com.yuntongxun.ecsdk.core.IMManager;
import com.yuntongxun.ecsdk.core.ReturnValue;
import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.jni.Callback2;
import com.yuntongxun.ecsdk.core.jni.ISoundTouch;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.service.ChatService;
import com.yuntongxun.ecsdk.core.service.ChatServiceCallback;
import com.yuntongxun.ecsdk.core.service.im.RecordManager;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.exception.ECRecordException;

/**
 * Service-side IM binder: serves ChatService requests through IMManager, sees IM native events
 * first, and reports recording and voice-change results to the registered client callbacks.
 */
public class IMListener extends ChatService.Stub implements IMEventCallback,
        AppContextHolder.VersionManager, RecordManager.Listener, Callback2 {
    private static final String TAG = ECLogger.getLogTag(IMListener.class);
    /**
     * RemoteCallbackList holds the client callbacks across processes and drops those whose process
     * has died.
     */
    private final RemoteCallbackList<ChatServiceCallback> callbacks = new RemoteCallbackList<ChatServiceCallback>();
    private IMManager imManager;
    private RecordManager recordManager;
    /**
     * Built on the first changeVoice call and reused after; only touched under that method's lock.
     */
    private ISoundTouch soundTouch;

    /**
     * One callback invocation, so broadcast can run a lambda on each client and catch its failure.
     */
    private interface Event {
        void send(ChatServiceCallback callback) throws Exception;
    }

    public final void setIMManager(IMManager manager) {
        this.imManager = manager;
        this.recordManager = new RecordManager(this);
        manager.setRecordManager(recordManager);
    }

    /**
     * synchronized so two events cannot overlap broadcasts; RemoteCallbackList rejects a
     * beginBroadcast while another is still open.
     */
    private synchronized void broadcast(Event event) {
        int count = callbacks.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                event.send(callbacks.getBroadcastItem(i));
            } catch (Exception e) {
                ECLogger.printErrStackTrace(TAG, e, "notify chat callback fail");
            }
        }
        // Always reached, since send failures are caught inside the loop, so every beginBroadcast
        // is closed.
        callbacks.finishBroadcast();
    }

    @Override
    public boolean onEvent(int eventType, final String message, final int state, final int serialNumber) {
        switch (eventType) {
            case 1: // send (and upload) result
                broadcast(c -> c.onSendMessageComplete(serialNumber, state));
                return true;
            case 2: // transfer progress: state bytes of message's total
                // The total is read from message via StringUtils.getInt with 0 given as the
                // default; e.g. state 512 with message "2048" calls onProgress(serial, 512, 2048).
                broadcast(c -> c.onProgress(serialNumber, state, StringUtils.getInt(message, 0)));
                return true;
            case 3:
                broadcast(c -> c.onDownloadMessageComplete(serialNumber, state));
                return true;
            case 4:
                broadcast(c -> c.onDeleteMessageComplete(serialNumber, state));
                return true;
            default:
                // Other event types are declined so another listener may take them.
                return false;
        }
    }

    @Override
    public void update(int version, int historyVersion) {
        // Version updates arriving before setIMManager are dropped.
        if (imManager != null) {
            imManager.setVersion(version, historyVersion);
        }
    }

    @Override
    public void registerCallback(ChatServiceCallback callback) {
        callbacks.register(callback);
    }

    @Override
    public void unregisterCallback(ChatServiceCallback callback) {
        callbacks.unregister(callback);
    }

    @Override
    public String sendMessage(ECMessage message) {
        return IMManager.sendMessage(message);
    }

    @Override
    public String downloadMessage(boolean thumbnail, ECMessage message) {
        // Served by IMManager.sendFileMessage, with the thumbnail flag passed through.
        return IMManager.sendFileMessage(thumbnail, message);
    }

    @Override
    public String deleteMessage(String msgId) {
        return IMManager.deleteReadMessage(msgId);
    }

    @Override
    public synchronized String changeVoice(Parameters parameters) {
        try {
            if (soundTouch == null) {
                soundTouch = new ISoundTouch(this);
            }
            // The serial returned by start is the one onProcessed later reports with the
            // voice-change result.
            return ReturnValue.formatSerialNumber(soundTouch.start(parameters));
        } catch (UnsatisfiedLinkError e) {
            ECLogger.logException(TAG, e, "voice change unavailable");
            return ReturnValue.formatRetValue(170022);
        }
    }

    @Override
    public void onProcessed(final int serial, final int ret) {
        broadcast(c -> c.onChangeVoiceComplete(serial, ret));
    }

    @Override
    public String startVoiceRecording(String path) {
        // Drawn before recording starts so the same serial is both passed to the manager and
        // returned to the caller.
        int serial = StringUtils.nextSerialNumber();
        try {
            // Success needs all three: a manager, a true result from startVoiceRecording, and the
            // RecordManager reporting recording; otherwise, or on ECRecordException, code 170010
            // is returned.
            if (imManager != null && imManager.startVoiceRecording(serial, path) && recordManager.isRecording()) {
                return ReturnValue.formatSerialNumber(serial);
            }
        } catch (ECRecordException e) {
            ECLogger.logException(TAG, e, "start voice recording fail");
        }
        return ReturnValue.formatRetValue(170010);
    }

    @Override
    public void stopVoiceRecording() {
        if (imManager != null) {
            imManager.stopVoiceRecording();
        }
    }

    @Override
    public boolean isRecording() {
        // False before setIMManager, when no RecordManager exists yet.
        return recordManager != null && recordManager.isRecording();
    }

    @Override
    public void onRecordingComplete(final int serial) {
        broadcast(c -> c.onRecordingComplete(serial));
    }

    @Override
    public void onRecordingTimeOut(final int serial, final long duration) {
        broadcast(c -> c.onRecordingTimeOut(serial, duration));
    }
}
