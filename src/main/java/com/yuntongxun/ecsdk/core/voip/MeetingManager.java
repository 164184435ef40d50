package com.yuntongxun.ecsdk.core.voip;

import android.content.Context;

/**
 * Service-side meeting engine; meetings run over the VoIP manager's media session.
 */
public class MeetingManager {
    private VoipManager voipManager;

    public static MeetingManager create(Context context) {
        return new MeetingManager();
    }

    public final void setVoipManager(VoipManager voipManager) {
        this.voipManager = voipManager;
    }

    public final void release() {
        voipManager = null;
    }
}
