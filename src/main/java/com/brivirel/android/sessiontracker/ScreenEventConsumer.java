/*
 * Passes each screen broadcast that reaches it to the session tracker, casting the untyped RxJava
 * item to an Intent first.
 */
package com.brivirel.android.sessiontracker;

import android.content.Intent;

import io.reactivex.functions.Consumer;

public final class ScreenEventConsumer implements Consumer {

  private final SessionTracker sessionTracker;

  public ScreenEventConsumer(SessionTracker sessionTracker) {
    this.sessionTracker = sessionTracker;
  }

  @Override public final void accept(Object intent) {
    sessionTracker.onScreenEvent((Intent) intent);
  }
}
