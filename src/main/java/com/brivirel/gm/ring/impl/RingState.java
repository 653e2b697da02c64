/*
 * A mutable pair holding whether an alarm is ringing and which Alarm it is, used as the value
 * RingStateHolder emits.
 */
package com.brivirel.gm.ring.impl;

import com.brivirel.gm.data.domain.entity.Alarm;

public class RingState {

  private boolean ringing;
  private Alarm alarm;

  public Alarm getAlarm() {
    return alarm;
  }

  public void setAlarm(Alarm alarm) {
    this.alarm = alarm;
  }

  public void setRinging(boolean ringing) {
    this.ringing = ringing;
  }

  public boolean isRinging() {
    return ringing;
  }
}
