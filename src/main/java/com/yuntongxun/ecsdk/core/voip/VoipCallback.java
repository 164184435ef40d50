/*
 * Holds the client callbacks in a RemoteCallbackList and sends each event to all of them in turn.
 * Each public event method wraps its arguments in an Event and hands it to the one shared
 * broadcast routine.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.os.RemoteCallbackList;

import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.setup.CallEvents;

/**
 * Service side: forwards the events VoipListener and EngineListener build to every registered
 * client callback.
 */
public class VoipCallback {
    private static final String TAG = ECLogger.getLogTag(VoipCallback.class);
    private final RemoteCallbackList<IVoipCallback> callbacks = new RemoteCallbackList<IVoipCallback>();

    interface Event {
        void send(IVoipCallback callback) throws Exception;
    }

    public final void register(IVoipCallback callback) {
        callbacks.register(callback);
    }

    public final void unregister(IVoipCallback callback) {
        callbacks.unregister(callback);
    }

    /**
     * Synchronized because one RemoteCallbackList broadcast may not overlap another. A client's
     * failure is logged, and the loop still serves the remaining clients before finishBroadcast.
     */
    private synchronized void broadcast(Event event) {
        int n = callbacks.beginBroadcast();
        for (int i = 0; i < n; i++) {
            try {
                event.send(callbacks.getBroadcastItem(i));
            } catch (Exception e) {
                ECLogger.printErrStackTrace(TAG, e, "notify voip callback fail");
            }
        }
        callbacks.finishBroadcast();
    }

    public final void onCallEvents(final CallEvents events) {
        broadcast(c -> c.onCallEvents(events));
    }

    public final void onDtmfReceived(final String callId, final char dtmf) {
        broadcast(c -> c.onDtmfReceived(callId, dtmf));
    }

    public final void onVideoRatioChanged(final VideoRatio ratio) {
        broadcast(c -> c.onVideoRatioChanged(ratio));
    }

    public final void onSwitchCallMediaType(final String callId, final int callType, final boolean request) {
        broadcast(c -> c.onSwitchCallMediaType(callId, callType, request));
    }

    public final void onMakeCallback(final int code, final String caller, final String called) {
        broadcast(c -> c.onMakeCallback(code, caller, called));
    }

    /**
     * Kills the list, which unregisters every callback; the list accepts no registrations after
     * this.
     */
    public final void release() {
        callbacks.kill();
    }
}
