/*
 * Announces an incoming call (event 7) by sending the app's PendingIntent with the call type, id
 * and caller read from the event's JSON. The listener registers itself with VoipManager when
 * constructed, so it only hears events if VoipCore already has a manager then. Every other event
 * is declined.
 */
package com.yuntongxun.ecsdk.core.listener;

import android.app.PendingIntent;
import android.content.Intent;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.core.VoipCore;
import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.IMEventCallback;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.voip.VoipManager;

import org.json.JSONObject;

/**
 * Announces an incoming call (event 7, see VoipManager) through the app's call PendingIntent,
 * with the ECDevice.CALLTYPE/CALLID/CALLER extras and the call opcode (1) ECNotifyReceiver dispatches on.
 */
public class VoipEventListener implements IMEventCallback {
    private static final String TAG = ECLogger.getLogTag(VoipEventListener.class);

    public VoipEventListener() {
        VoipManager manager = VoipCore.getVoipManager();
        // With no manager yet, the listener is never registered, and nothing here registers it
        // later.
        if (manager != null) {
            manager.addListener(this);
        }
    }

    @Override
    public boolean onEvent(int event, String message, int state, int serial) {
        if (event != 7) {
            return false;
        }
        PendingIntent pendingIntent = AppContextHolder.getPendingIntent();
        if (pendingIntent == null) {
            ECLogger.warn(TAG, "incoming call dropped , PendingIntent null");
            // Still returns true, marking the event consumed although no intent was sent.
            return true;
        }
        try {
            JSONObject obj = new JSONObject(message);
            Intent intent = new Intent();
            // A missing type field reads as 0 through optInt before callTypeOf maps it.
            intent.putExtra(ECDevice.CALLTYPE, VoipManager.callTypeOf(obj.optInt("type")));
            intent.putExtra(ECDevice.CALLID, obj.optString("callid"));
            intent.putExtra(ECDevice.CALLER, obj.optString("caller"));
            intent.putExtra("sdk_notify_option_type", 1);
            // Sent with the app context and request code 0; a cancelled PendingIntent throws
            // CanceledException, which the catch below logs.
            pendingIntent.send(AppContextHolder.getContext(), 0, intent);
        } catch (Exception e) {
            ECLogger.printErrStackTrace(TAG, e, "send incoming call intent fail");
        }
        return true;
    }
}
