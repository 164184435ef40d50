/*
 * Holds platform helpers around the native layer. registerProcess stores the current process id in
 * preferences after killing any process id stored earlier. The Alarm wrappers return false when no
 * application context is held or when Alarm throws, and they log the exception instead of
 * propagating it.
 */
package com.yuntongxun.ecsdk.core.jni;

import android.content.Context;

import com.yuntongxun.ecsdk.booter.Alarm;
import com.yuntongxun.ecsdk.booter.Alarm.AlarmListener;
import com.yuntongxun.ecsdk.booter.SystemConfigPrefs;
import com.yuntongxun.ecsdk.core.app.AppContextHolder;
import com.yuntongxun.ecsdk.core.log.ECLogger;

public class PlatformComm {

	private static final String logTag = ECLogger.getLogTag(PlatformComm.class);

	public static native int init(String phone,String cookie,String name,String listener);
	
	
	/**
	 * 注册进程ID
	 * @param context
	 */
	public static void registerProcess(Context context) {
		// A stored id above 0 is killed and the stored value cleared to 0. The current pid is then
		// written, so the next call finds this process's id.
		int id = SystemConfigPrefs.getProcessId(context);
		if(id > 0) {
			android.os.Process.killProcess(id);
			ECLogger.debug(logTag, "killProcess pid %d ", id);
			SystemConfigPrefs.setProcessId(context, 0);
		}
		id = android.os.Process.myPid();
		ECLogger.debug(logTag, "process id %d",id);
		SystemConfigPrefs.setProcessId(context, id);
	}
	
	
	/**
	 * 判断是否有正在工作的Alarm
	 * @return
	 */
	public static boolean isAlarmActive() {
		boolean isActive = false;
		// With no context, Alarm is not consulted and the result stays false.
		if(AppContextHolder.getContext() != null) {
			try {
				isActive = Alarm.isActive(AppContextHolder.getContext());
			} catch (Exception e) {
				ECLogger.printErrStackTrace(logTag, e, "get Exception ");
			}
		}
		return isActive;
	}

	/**
	 * 启动Alarm
	 * @param status
	 * @param listener
	 * @return
	 */
	public static boolean startAlarm(int status, AlarmListener listener) {
		boolean result = false;
		// Returns false when no context is available. It also returns false when Alarm.start
		// throws, in which case the exception is logged.
		if(AppContextHolder.getContext() != null) {
			try {
				result = Alarm.start(status, listener, AppContextHolder.getContext());
			} catch (Exception e) {
				ECLogger.printErrStackTrace(logTag, e, "get Exception ");
			}
		}
		return result;
	}
}
