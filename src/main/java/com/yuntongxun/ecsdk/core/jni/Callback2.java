/*
 * Callback that receives a request serial and its integer result code once processing ends.
 */
package com.yuntongxun.ecsdk.core.jni;

public interface Callback2 {
    void onProcessed(int serial, int ret);
}
