/*
 * Changes the tempo and pitch of an AMR voice file on a dedicated background thread. It decodes
 * the AMR to a temporary WAV, runs the native SoundTouch processing, and re-encodes the result to
 * AMR. The outcome is reported through Callback2 with the serial returned by start. The
 * constructor creates the native instance and the worker looper. start records the parameters and
 * a serial, then queues run. release frees the native instance and stops the looper.
 */
package com.yuntongxun.ecsdk.core.jni;

import android.os.HandlerThread;
import android.os.Looper;

import com.yuntongxun.ecsdk.Parameters;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.CodecUtil;
import com.yuntongxun.ecsdk.core.util.MainThreadHandler;

import java.io.File;

public final class ISoundTouch implements Runnable {

    private static final String logTag = ECLogger.getLogTag(ISoundTouch.class);

    private Parameters parameters;
    private Callback2 callback;

    private volatile Looper looper;
    private MainThreadHandler handler;
    /**
     * Holds -1 while idle. start sets it, and run resets it to -1 after the callback fires.
     */
    private int serial = -1;

    static {
        // Loads the voicechange library when the class initialises, before any of its native
        // methods can be called.
        System.loadLibrary("voicechange");
    }
    /**
     * Native instance obtained from newInstance and passed to every per-instance native call. It
     * is set back to 0 by release.
     */
    long nativeHandle = 0;

    public static native String getSoundTouchVersion();
    public static native String getErrorMsg();
    private static native long newInstance();
    private native void deleteInstance(long handle);

    private native int processFile(long handle,String inputFile, String outputFile);

    private native void setPitchSemiTones(long handle,float pitch);
    private native void setTempo(long handle,float tempo);
    private native void setSpeed(long handle,float speed);

    public ISoundTouch(Callback2 callback) {
        this.callback = callback;
        nativeHandle = newInstance();
        // The thread must be started before getLooper, so that a looper exists to bind the handler
        // to. run then executes on this thread rather than the caller's.
        HandlerThread thread = new HandlerThread("ISoundTouch");
        thread.start();
        looper = thread.getLooper();
        handler = new MainThreadHandler(looper);

    }

    /**
     * 执行转码任务
     * @param parameters 转码参数
     * @return
     */
    public final int start(Parameters parameters) {
        // run reads these fields when it executes, so they hold the values from the most recent
        // start call.
        this.parameters = parameters;
        this.serial = NativeInterface.getSerialNumber();
        handler.execute(this);
        return serial;
    }



    public final void release() {
        deleteInstance(nativeHandle);
        nativeHandle = 0;
        if (this.looper != null) {
            this.looper.quit();
        }
    }

    public final int getSerial() {
        return serial;
    }

    @Override
    public final void run() {

        final String inFileName = parameters.inFileName;
        File inFile = new File(inFileName);

        int ret;
        // Temporary WAV files sit beside the input and are named from a hash of the input path.
        // The same input path therefore always maps to the same pair of names, and both are
        // deleted first to clear any leftovers.
        File tempInFile = new File(inFile.getParentFile(), "temp_in_" + CodecUtil.hash(inFileName.getBytes()) + ".wav");
        File tempOutFile = new File(inFile.getParentFile(),
                "temp_out_" + CodecUtil.hash(inFileName.getBytes()) + ".wav");
        tempInFile.deleteOnExit();
        tempOutFile.deleteOnExit();
        try {
            tempInFile.delete();
            tempOutFile.delete();
            // Decode and encode treat a return value greater than 0 as success. processFile
            // instead signals success with 0.
            if (IMNativeInterface.DecodeAMRFileToWAVEFile(inFileName, tempInFile
                    .getAbsolutePath()) > 0) {
                float tempo = parameters.tempo;
                setTempo(nativeHandle,tempo);

                float pitch = parameters.pitch;
                setPitchSemiTones(nativeHandle,pitch);

                ECLogger.info(logTag, "process file %s", parameters.inFileName);
                long time = System.currentTimeMillis();
                ret = processFile(nativeHandle,tempInFile.getAbsolutePath(), tempOutFile.getAbsolutePath());

                float measureTime = (System.currentTimeMillis() - time) * 0.001f;
                ECLogger.info(logTag, "process file done, duration = %f", measureTime);

                if (ret != 0) {
                    String error = getErrorMsg();
                    ECLogger.info(logTag, "Failure: %s", error);
                    // Result codes: 200 when all three steps succeed, 170022 when decode,
                    // processing or encode fails, and 170011 when an exception is thrown.
                    ret = 170022;
                } else {
                    if (IMNativeInterface.EncodeWAVEFileToAMRFile(
                            tempOutFile.getAbsolutePath(),
                            parameters.outFileName) > 0) {
                        ret = 200;
                    } else {
                        ret = 170022;
                        ECLogger.error(logTag, "Failure encode WAV to AMR");
                    }
                }

            } else {
                ret = 170022;
                ECLogger.error(logTag, "Failure encode AMR to WAV");
            }
        } catch (Exception e) {
            ret = 170011;
            ECLogger.error(logTag, "mkdirs fail.");
        } finally {
            try {
                tempInFile.delete();
                tempOutFile.delete();
            } catch (Exception e) {}
        }
        // The callback runs on the worker thread, after the temporary files have been removed in
        // finally.
        if (this.callback != null) {
            this.callback.onProcessed(serial, ret);
        }
        serial = -1;
    }
}
