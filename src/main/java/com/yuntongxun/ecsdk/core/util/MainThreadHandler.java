package com.yuntongxun.ecsdk.core.util;

import android.os.Handler;
import android.os.Looper;

/** Handler bound to a given looper that runs tasks on that looper's thread. */
public class MainThreadHandler extends Handler {

    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    public final void execute(Runnable task) {
        post(task);
    }
}
