/*
 * Forwards both callbacks to AlarmNotifier. Show maps to showNextAlarm with the arguments in the
 * order alarm then status, and cancel maps to cancelNextAlarm.
 */
package com.brivirel.gm.alarm.impl;

import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmStatus;

import app.notification.AlarmNotifier;

public class AlarmStatusListenerImpl implements AlarmStatusListener {
    
    private AlarmNotifier alarmNotifier;
    
    public AlarmStatusListenerImpl(AlarmNotifier alarmNotifier) {
        this.alarmNotifier = alarmNotifier;
    }

    @Override
    public void cancelNotification() {
        alarmNotifier.cancelNextAlarm();
    }

    @Override
    public void showNotification(AlarmStatus status, Alarm alarm) {
        alarmNotifier.showNextAlarm(alarm, status);
    }
}
