/*
 * Callback contract for meeting events. It has one method per meeting kind: voice, video and
 * intercom. Because it extends the video-ratio listener, every implementer must also handle video
 * ratio changes.
 */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;

public interface OnMeetingListener extends ECVoIPCallManager.OnVideoRatioChangeListener {


    /**
     * 接收语音会议消息
     *
     * @param voiceMeetingMsg
     */
    public void onReceiveVoiceMeetingMsg(ECVoiceMeetingMsg voiceMeetingMsg);

    /**
     * Receives video meeting messages, in the same way as the voice and intercom methods.
     */
    public void onReceiveVideoMeetingMsg(ECVideoMeetingMsg videoMeetingMsg);

    /**
     * 接收讲堂消息
     *
     * @param interPhoneMeetingMsg
     */
    public void onReceiveInterPhoneMeetingMsg(ECInterPhoneMeetingMsg interPhoneMeetingMsg);

}
