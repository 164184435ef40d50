/*
 * Records microphone audio into AMR narrow-band files, with one MediaRecorder per manager capped
 * at 60 seconds. startRecord first ends any recording in progress. A recording then ends either
 * through stopRecord, which reports onRecordingComplete, or through the recorder's max-duration
 * info event, which reports onRecordingTimeOut. finish lets only one of these report for a given
 * recording. Instance methods lock the manager, and the static current points at the last one that
 * started, so that release can stop it.
 */
package com.yuntongxun.ecsdk.core.service.im;

import android.media.MediaRecorder;

import com.yuntongxun.ecsdk.core.log.ECLogger;

/** Records voice messages to AMR files and reports the end of each recording. */
public class RecordManager implements MediaRecorder.OnInfoListener {
    private static final String TAG = ECLogger.getLogTag(RecordManager.class);
    /**
     * In milliseconds, given to setMaxDuration and also reported as the timeout length.
     */
    private static final int MAX_DURATION = 60000;
    private static RecordManager current;

    /** Told when a recording ends, by stopRecord or by reaching the maximum length. */
    public interface Listener {
        void onRecordingComplete(int serial);

        void onRecordingTimeOut(int serial, long duration);
    }

    private final Listener listener;
    private MediaRecorder recorder;
    private int serial;

    public RecordManager(Listener listener) {
        this.listener = listener;
    }

    public final synchronized void startRecord(String msgId, String path) {
        // A recording still running is reported complete under its old serial before the serial is
        // replaced.
        stopRecord();
        // msgId must be a decimal integer. Otherwise NumberFormatException leaves this method
        // after the earlier recording has already been stopped.
        serial = Integer.parseInt(msgId);
        MediaRecorder mr = new MediaRecorder();
        try {
            mr.setAudioSource(MediaRecorder.AudioSource.MIC);
            mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mr.setOutputFile(path);
            mr.setMaxDuration(MAX_DURATION);
            mr.setOnInfoListener(this);
            mr.prepare();
            mr.start();
            // recorder and current are set only after start succeeds, so a failed start leaves
            // isRecording false.
            recorder = mr;
            current = this;
        } catch (Exception e) {
            ECLogger.logException(TAG, e, "start record fail");
            mr.release();
        }
    }

    public final synchronized void stopRecord() {
        if (finish()) {
            listener.onRecordingComplete(serial);
        }
    }

    public final synchronized boolean isRecording() {
        return recorder != null;
    }

    private boolean finish() {
        if (recorder == null) {
            return false;
        }
        try {
            // stop throws RuntimeException when no valid audio was captured, for example when it
            // is called right after start. The recorder is released either way.
            recorder.stop();
        } catch (RuntimeException e) {
            ECLogger.logException(TAG, e, "stop record fail");
        }
        recorder.release();
        recorder = null;
        return true;
    }

    @Override
    public final synchronized void onInfo(MediaRecorder mr, int what, int extra) {
        // Only the max-duration event ends a recording, and all other info codes are ignored.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && finish()) {
            listener.onRecordingTimeOut(serial, MAX_DURATION);
        }
    }

    /** Stops any recording still running, e.g. when the service is destroyed. */
    public static void release() {
        // Stops the recording without calling the listener.
        RecordManager manager = current;
        current = null;
        if (manager != null) {
            synchronized (manager) {
                manager.finish();
            }
        }
    }
}
