/*
 * Carries one VoIP call event (id, caller, called party, type, direction, state and reason),
 * filled through setters and passed across process boundaries as a Parcelable. toVoIPCall copies
 * every field into a fresh VoIPCall for callers. writeToParcel and the Parcel constructor must
 * keep the same field order, and the three enum fields travel as their names.
 */
package com.yuntongxun.ecsdk.core.setup;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.ECVoIPCallManager.ECCallDirect;
import com.yuntongxun.ecsdk.ECVoIPCallManager.ECCallState;
import com.yuntongxun.ecsdk.ECVoIPCallManager.VoIPCall;

public class CallEvents implements Parcelable {

    private String callId;
    private String caller;
    private String called;
    private CallType callType;

    private ECCallDirect direct;

    private ECCallState callState;

    // call reason
    private int reason;

    public CallEvents() {
    }

    /**
     * Builds a new VoIPCall on every call, so setter calls made later on this event do not alter a
     * VoIPCall already returned; null fields are copied as null.
     */
    public final VoIPCall toVoIPCall() {
        VoIPCall call = new VoIPCall();
        call.caller = caller;
        call.called = called;
        call.callId = callId;
        call.callType = callType;
        call.callState = callState;
        call.direct = direct;
        call.reason = reason;
        return call;
    }

    public final void setReason(int reason) {
        this.reason = reason;
    }


    public final void setCallType(CallType callType) {
        this.callType = callType;
    }


    public final void setDirect(ECCallDirect direct) {
        this.direct = direct;
    }


    public final void setCallState(ECCallState callState) {
        this.callState = callState;
    }

    public final void setCallId(String callId) {
        this.callId = callId;
    }

    public final void setCaller(String caller) {
        this.caller = caller;
    }

    public final void setCalled(String called) {
        this.called = called;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callId);
        dest.writeString(caller);
        dest.writeString(called);
        // Null enums are written as a default name (VOICE, EC_OUTGOING, ECCALL_FAILED) because the
        // Parcel constructor passes each string to valueOf, which throws on null. So an event sent
        // with no state arrives as ECCALL_FAILED.
        if (callType == null) {
            dest.writeString(CallType.VOICE.name());
        } else {
            dest.writeString(callType.name());
        }
        if (direct == null) {
            dest.writeString(ECCallDirect.EC_OUTGOING.name());
        } else {
            dest.writeString(direct.name());
        }
        if (callState == null) {
            dest.writeString(ECCallState.ECCALL_FAILED.name());
        } else {
            dest.writeString(callState.name());
        }
        dest.writeInt(reason);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side shifts
     * every later value.
     */
    protected CallEvents(Parcel in) {
        callId = in.readString();
        caller = in.readString();
        called = in.readString();
        callType = CallType.valueOf(in.readString());
        direct = ECCallDirect.valueOf(in.readString());
        callState = ECCallState.valueOf(in.readString());
        reason = in.readInt();
    }

    public static final Creator<CallEvents> CREATOR = new CallEventsCreator();
}
