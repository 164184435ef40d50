/*
 * Passes an alarm callback on to the owning EventCallBackHandler. Only an alarm value of 1304
 * calls triggerAlarm with lastTrigger, which startAlarmMgr keeps up to date.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.booter.Alarm.AlarmListener;

/**
 * Alarm trigger listener.
 */
final class AlarmTrigger implements AlarmListener {

     final EventCallBackHandler owner;

    /**
     * 上一次的触发值，-1 表示尚未设置
     */
    int lastTrigger;

    AlarmTrigger(EventCallBackHandler trigger) {
        this.owner = trigger;
        this.lastTrigger = -1;
    }

    @Override
    public final boolean onAlarm(long paramLong) {
        if (paramLong == 1304L) {
            this.owner.triggerAlarm(this.lastTrigger);
        }
        return true;
    }
}
