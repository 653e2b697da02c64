/*
 * Filters the screen broadcast stream. An intent passes only while the session tracker reports at
 * least one started activity, and the intent's content is not inspected.
 */
package com.brivirel.android.sessiontracker;

import android.content.Intent;

import io.reactivex.functions.Predicate;

public final class ScreenEventPredicate implements Predicate {

  private final SessionTracker sessionTracker;

  public ScreenEventPredicate(SessionTracker sessionTracker) {
    this.sessionTracker = sessionTracker;
  }

  @Override public final boolean test(Object intent) {
    return sessionTracker.hasStartedActivities((Intent) intent);
  }
}
