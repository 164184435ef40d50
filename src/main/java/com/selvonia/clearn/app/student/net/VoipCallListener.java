package com.selvonia.clearn.app.student.net;

import com.yuntongxun.ecsdk.VideoRatio;

/**
 * Call events of the current VoIP call, as VoipCallManager hands them to the screen in front.
 */
public interface VoipCallListener {
    void onVideoRatioChanged(VideoRatio videoRatio);

    void onCallProceeding(String callId);

    void onCallAlerting(String callId);

    void onCallAnswered(String callId);

    void onCallReleased(String callId);

    void onCallFailed(String callId, int reason);
}
