package com.brivirel.gm.alarm.impl;

/**
 * Sends alarm commands. The implementation runs each one asynchronously in AlarmService.
 */
public interface AlarmLauncher {

    void refreshAlarms();

    void stopAlarm(long alarmId);

    void snoozeAlarm(long alarmId);

    /**
     * Rings the given alarm right away.
     */
    void forceRingAlarm(long alarmId);

    /**
     * A negative time means the current time.
     */
    void refreshAlarmsAt(long time);

}
