package com.yuntongxun.ecsdk.core.voip;

/**
 * One camera the engine may capture from, as listed to VideoCaptureListener.openCapture.
 */
public class AndroidVideoCaptureDevice {
    public String deviceUniqueName;
    public int index;
    public int orientation;
}
