/*
 * Starts and stops alarm ringing for a given Alarm.
 */
package com.brivirel.gm.ring.impl;

import com.brivirel.gm.data.domain.entity.Alarm;

public interface AlarmRinger {
  void ring(Alarm alarm);

  void stop();
}
