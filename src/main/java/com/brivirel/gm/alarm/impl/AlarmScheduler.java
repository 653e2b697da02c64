/*
 * Arms the pending ring alarm from a status, or clears it without needing one.
 */
package com.brivirel.gm.alarm.impl;

import com.brivirel.gm.data.domain.entity.AlarmStatus;

public interface AlarmScheduler {

    void cancelAlarm();

    void scheduleAlarm(AlarmStatus alarmStatus);

}
