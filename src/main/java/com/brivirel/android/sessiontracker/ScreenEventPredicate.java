package com.brivirel.android.sessiontracker;

import android.content.Intent;

import g.c.a0.k_2;

public final class ScreenEventPredicate implements k_2 {

  private final SessionTracker sessionTracker;

  public ScreenEventPredicate(SessionTracker sessionTracker) {
    this.sessionTracker = sessionTracker;
  }

  /**
   * Passes an event only while at least one activity is started; the intent itself is not
   * inspected.
   */
  @Override public final boolean a(Object intent) {
    return sessionTracker.hasStartedActivities((Intent) intent);
  }
}
