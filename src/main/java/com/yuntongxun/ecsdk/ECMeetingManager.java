/*
 * Declares the meeting manager contract, with the meeting kinds and a mutable settings holder for
 * creating a meeting whose fields start at fixed defaults and are read back unchanged through
 * plain getters and setters.
 */
package com.yuntongxun.ecsdk;

/** Meeting manager returned by ECDevice.getECMeetingManager(). */
public interface ECMeetingManager {

    /** Kind of meeting. */
    enum ECMeetingType {
        MEETING_MULTI_VOICE, MEETING_MULTI_VIDEO, MEETING_INTERCOM
    }

    /** Settings of a meeting to create; defaults as in core.setup.MeetingParams. */
    class ECCreateMeetingParams {

        /** Who hears the join/leave tones. */
        public enum ToneMode {
            /**
             * ALL is the only tone mode, so voiceMod can hold nothing else.
             */
            ALL
        }

        private String meetingName;
        /**
         * Defaults: empty keywords and password rather than null, square 8, tones for all, and the
         * three auto flags on; the setters store any value without checks, null included.
         */
        private String keywords = "";
        private String meetingPwd = "";
        private int square = 8;
        private ToneMode voiceMod = ToneMode.ALL;
        private boolean autoClose = true;
        private boolean autoDelete = true;
        private boolean autoJoin = true;

        public String getMeetingName() { return meetingName; }
        public void setMeetingName(String meetingName) { this.meetingName = meetingName; }
        public String getKeywords() { return keywords; }
        public void setKeywords(String keywords) { this.keywords = keywords; }
        public String getMeetingPwd() { return meetingPwd; }
        public void setMeetingPwd(String meetingPwd) { this.meetingPwd = meetingPwd; }
        public int getSquare() { return square; }
        public void setSquare(int square) { this.square = square; }
        public ToneMode getVoiceMod() { return voiceMod; }
        public void setVoiceMod(ToneMode voiceMod) { this.voiceMod = voiceMod; }
        public boolean isAutoClose() { return autoClose; }
        public void setAutoClose(boolean autoClose) { this.autoClose = autoClose; }
        public boolean isAutoDelete() { return autoDelete; }
        public void setAutoDelete(boolean autoDelete) { this.autoDelete = autoDelete; }
        public boolean isAutoJoin() { return autoJoin; }
        public void setAutoJoin(boolean autoJoin) { this.autoJoin = autoJoin; }
    }
}
