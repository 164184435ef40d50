/*
 * Declares the five events the service pushes to each client, and a Stub the client subclasses.
 * The Stub registers itself under its descriptor and acts as its own binder, so it is handed over
 * in-process by reference.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.setup.CallEvents;

/**
 * Client callback binder that VoipCallback (service side) reports VoIP events to.
 */
public interface IVoipCallback extends IInterface {
    void onCallEvents(CallEvents events);
    void onDtmfReceived(String callId, char dtmf);
    void onVideoRatioChanged(VideoRatio ratio);
    void onSwitchCallMediaType(String callId, int callType, boolean request);
    void onMakeCallback(int code, String caller, String called);

    abstract class Stub extends Binder implements IVoipCallback {
        static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.voip.IVoipCallback";

        /**
         * Attaching under DESCRIPTOR lets queryLocalInterface on this binder return the stub
         * itself.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
