package com.brivirel.gm.ring.impl;

import com.brivirel.gm.data.domain.entity.Alarm;

import g.c.g0.b_2;
import g.c.m_2;

public class RingStateHolder {

  private RingState state = new RingState();
  private b_2<RingState> stateSubject = b_2.l();

  public RingStateHolder() {
    stateSubject.a(state);
  }

  public m_2<RingState> observeState() {
    return stateSubject;
  }

  /**
   * Updates the one shared RingState in place and emits it again. A null alarm clears it.
   */
  public void updateState(boolean ringing, Alarm alarm) {
    state.setRinging(ringing);
    // Stores a new Alarm built from the argument, not the caller's instance.
    state.setAlarm(alarm != null ? new Alarm(alarm) : null);
    stateSubject.a(state);
  }
}
