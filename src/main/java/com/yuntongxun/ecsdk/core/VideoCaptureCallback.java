/*
 * Capture listener driven through the connection that VideoCaptureController registers it with.
 * openCapture builds the controller's captureInterface with a CaptureDeviceManager made on first
 * use, and the other methods act on that interface. openCapture must have succeeded before
 * getCaptureStatus, setCaptureParam, startCapture or stopCapture is called, because they use
 * captureInterface without a null check.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.core.capture.CaptureDeviceManager;
import com.yuntongxun.ecsdk.core.ipc.VideoCaptureListener;
import com.yuntongxun.ecsdk.core.voip.AndroidVideoCaptureDevice;

import java.util.List;

final class VideoCaptureCallback extends VideoCaptureListener.Stub {
    final VideoCaptureController controller;

    VideoCaptureCallback(VideoCaptureController controller) {
        this.controller = controller;
    }

    /**
     * 获取摄像头采集状态
     *
     * @return 采集状态
     */
    @Override
    public final int getCaptureStatus() {
        return controller.captureInterface.getStatus();
    }

    /**
     * 设置摄像头参数
     *
     * @param value 参数
     */
    @Override
    public final void setCaptureParam(int value) {
        controller.captureInterface.setParam(value);
    }

    /**
     * 开始摄像头采集
     *
     * @param width  摄像头宽
     * @param height 摄像头高
     * @param frame  frame 速率
     * @return 返回值
     */
    @Override
    public final int startCapture(int width, int height, int frame) {
        // Attaches the preview surface stored on the controller before capture starts; without a
        // capture interface, applyCaptureSurface only logs an error.
        controller.applyCaptureSurface();
        return controller.captureInterface.start(width, height, frame);
    }

    /**
     * 打开摄像头采集
     *
     * @param cameraRotation 设置摄像头旋转角度
     * @param nativeWindow   视频显示 View
     * @param deviceName     设备名称
     * @param cameralist     摄像头采集设备列表
     * @return 返回值
     */
    @Override
    public final boolean openCapture(int cameraRotation,
                                     long nativeWindow,
                                     String deviceName,
                                     List<AndroidVideoCaptureDevice> cameralist) {
        if (controller.deviceHolder == null) {
            controller.deviceHolder = new CaptureDeviceManager();
        }
        // The manager is reused across opens, and each open replaces captureInterface; when
        // createCapture returns null, the method reports false and captureInterface stays null.
        controller.captureInterface = controller.deviceHolder.createCapture(cameraRotation, nativeWindow, deviceName, cameralist, controller.service);
        if (controller.captureInterface == null) {
            return false;
        }
        return true;
    }

    /**
     * 停止摄像头采集
     */
    @Override
    public final void stopCapture() {
        controller.captureInterface.stop();
    }
}
