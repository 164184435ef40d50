/*
 * Turns native call events into CallEvents for VoipCallback and keeps VoipManager told of each
 * call's state. Event 12 reports a make-call result directly, event 7 only records the call id as
 * incoming, and events 0 to 6 become a CallEvents whose state is the ECCallState at that ordinal
 * and whose direction depends on whether event 7 was seen for that id. bind must run first; it
 * also hands the callback to the manager.
 */
package com.yuntongxun.ecsdk.core.listener;

import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.ECVoIPCallManager.ECCallDirect;
import com.yuntongxun.ecsdk.ECVoIPCallManager.ECCallState;
import com.yuntongxun.ecsdk.core.IMEventCallback;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.setup.CallEvents;
import com.yuntongxun.ecsdk.core.voip.VoipCallback;
import com.yuntongxun.ecsdk.core.voip.VoipManager;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Turns native call events (0-7 and 12, see VoipManager) into CallEvents for VoipCallback.
 */
public class VoipListener implements IMEventCallback {
    private static final String TAG = ECLogger.getLogTag(VoipListener.class);
    /**
     * Ids seen in event 7, kept until that call reaches a released or failed state; synchronized
     * because onEvent reads and changes it.
     */
    private final Set<String> incoming = Collections.synchronizedSet(new HashSet<String>());
    private VoipManager manager;
    private VoipCallback callback;

    public final void bind(VoipManager manager, VoipCallback callback) {
        this.manager = manager;
        this.callback = callback;
        manager.setCallback(callback);
    }

    @Override
    public boolean onEvent(int event, String message, int state, int serial) {
        if (callback == null || event < 0 || (event > 7 && event != 12)) {
            return false;
        }
        try {
            // A null message parses as an empty object, so the fields below read as "" and 0.
            JSONObject obj = new JSONObject(message == null ? "{}" : message);
            if (event == 12) {
                callback.onMakeCallback(state, obj.optString("caller"), obj.optString("called"));
                return true;
            }
            String callId = obj.optString("callid");
            CallType callType = VoipManager.callTypeOf(obj.optInt("type"));
            if (event == 7) {
                // Recorded for the direction of later events; VoipEventListener announces the call.
                incoming.add(callId);
                manager.onCallState(callId, callType, false);
                // Returns false, leaving the event unconsumed for other listeners.
                return false;
            }
            // The event number is used as the ECCallState ordinal, so events 0..6 must line up
            // with the enum's first seven constants; event 3 picks values()[3].
            ECCallState callState = ECCallState.values()[event];
            boolean ended = callState == ECCallState.ECCALL_RELEASED || callState == ECCallState.ECCALL_FAILED;
            CallEvents events = new CallEvents();
            events.setCallId(callId);
            events.setCaller(obj.optString("caller"));
            events.setCalled(obj.optString("called"));
            events.setCallType(callType);
            events.setCallState(callState);
            // Direction is computed before the id is removed, so the final released or failed
            // event of an incoming call is still marked incoming.
            events.setDirect(incoming.contains(callId) ? ECCallDirect.EC_INCOMING : ECCallDirect.EC_OUTGOING);
            // For these events the state argument carries the reason code.
            events.setReason(state);
            if (ended) {
                incoming.remove(callId);
            }
            // The manager learns the state, including whether the call ended, before the callback
            // fires.
            manager.onCallState(callId, callType, ended);
            callback.onCallEvents(events);
        } catch (Exception e) {
            ECLogger.printErrStackTrace(TAG, e, "handle voip event %d fail", event);
        }
        return true;
    }
}
