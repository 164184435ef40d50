/*
 * One operation applied to each registered remote callback during a broadcast.
 */
package com.yuntongxun.ecsdk.core;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.ipc.ECCoreCallback;

interface CallbackAction {
    void perform(ECCoreCallback callback) throws RemoteException;
}
