package com.yuntongxun.ecsdk.core.listener;

import com.yuntongxun.ecsdk.core.voip.MeetingManager;

/** Meeting-event listener registered with AppContextHolder; bound to the service's meeting engine. */
public class MeetingListener {
    private MeetingManager meetingManager;

    public final void setMeetingManager(MeetingManager manager) {
        this.meetingManager = manager;
    }
}
