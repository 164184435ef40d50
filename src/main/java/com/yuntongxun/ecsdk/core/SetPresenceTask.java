/*
 * Reports the outcome of a set-presence request. When run, it converts the stored code with
 * StringUtils.buildError and passes the result to the caller's listener.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.core.util.StringUtils;

/**
 * 设置设备的展现状态任务响应
 *
 */
final class SetPresenceTask implements Runnable {
    
	final CoreDispatcherCallback owner;
	final ECDevice.OnSetPresenceListener listener;
	final int presenceState;
	
	SetPresenceTask(CoreDispatcherCallback owner, ECDevice.OnSetPresenceListener listener, int presenceState) {
		this.owner = owner;
		this.listener = listener;
		this.presenceState = presenceState;
	}
    
	@Override
    public final void run() {
		listener.onSetPresence(StringUtils.buildError(presenceState));
		
    }
};
