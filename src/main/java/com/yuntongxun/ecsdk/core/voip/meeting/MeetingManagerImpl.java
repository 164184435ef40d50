/*
 * Keeps the core manager and the meeting binder so ECMeetingManager calls can reach the service;
 * release drops both references.
 */
package com.yuntongxun.ecsdk.core.voip.meeting;

import android.os.IBinder;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.ECCoreManager;

/**
 * Client-side ECMeetingManager over the service's meeting binder.
 */
public class MeetingManagerImpl implements ECMeetingManager {
    private ECCoreManager coreManager;
    private IBinder meetingService;

    public MeetingManagerImpl(ECCoreManager coreManager, IBinder meetingService) {
        this.coreManager = coreManager;
        this.meetingService = meetingService;
    }

    public final void release() {
        coreManager = null;
        meetingService = null;
    }
}
