/*
 * Shows the next-alarm notification for a status and alarm, or removes it.
 */
package com.brivirel.gm.alarm.impl;

import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmStatus;

public interface AlarmStatusListener {

    void showNotification(AlarmStatus status, Alarm alarm);

    void cancelNotification();
}
