/*
 * Seven constants whose declaration order fixes their ordinals, from zero.
 */
package com.yuntongxun.ecsdk;

/**
 * 设备类型
 */
public enum ECDeviceType {
    UN_KNOW,
    ANDROID_PHONE,
    IPHONE,
    IPAD,
    ANDROID_PAD,
    PC,
    WEB
}
