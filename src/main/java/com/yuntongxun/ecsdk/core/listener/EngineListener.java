/*
 * Handles media-engine events 8 to 11 for a VoipCallback. Event 8 passes the parsed video ratio, 9
 * passes the first DTMF character, and 10 and 11 report a media-type switch whose last flag is
 * true only for 10. bind stores the callback and registers with VoipManager; until then every
 * event is declined.
 */
package com.yuntongxun.ecsdk.core.listener;

import com.yuntongxun.ecsdk.core.ConfigParser;
import com.yuntongxun.ecsdk.core.IMEventCallback;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.voip.VoipCallback;
import com.yuntongxun.ecsdk.core.voip.VoipManager;

import org.json.JSONObject;

/**
 * Media-engine events (8 video ratio, 9 DTMF, 10/11 media switch request/response, see
 * VoipManager) for VoipCallback.
 */
public class EngineListener implements IMEventCallback {
    private static final String TAG = ECLogger.getLogTag(EngineListener.class);
    private VoipCallback callback;

    public final void bind(VoipManager manager, VoipCallback callback) {
        this.callback = callback;
        manager.addListener(this);
    }

    @Override
    public boolean onEvent(int event, String message, int state, int serial) {
        // Returning false leaves events outside 8..11, and every event before bind, to other
        // listeners.
        if (callback == null || event < 8 || event > 11) {
            return false;
        }
        try {
            if (event == 8) {
                callback.onVideoRatioChanged(ConfigParser.parseVideoRatio(message));
                return true;
            }
            JSONObject obj = new JSONObject(message);
            String callId = obj.optString("callid");
            if (event == 9) {
                String dtmf = obj.optString("dtmf");
                // An empty or missing dtmf field delivers nothing, yet the event still counts as
                // handled.
                if (dtmf.length() > 0) {
                    callback.onDtmfReceived(callId, dtmf.charAt(0));
                }
            } else {
                callback.onSwitchCallMediaType(callId, obj.optInt("type"), event == 10);
            }
        } catch (Exception e) {
            // JSON or callback failures are only logged; the event is still reported as handled
            // below.
            ECLogger.printErrStackTrace(TAG, e, "handle engine event %d fail", event);
        }
        return true;
    }
}
