/*
 * Delayed task posted by ServiceStarter that starts the session service with the context captured
 * when it was posted.
 */
package com.brivirel.android.sessiontracker;

import android.content.Context;

public final class StartServiceRunnable implements Runnable {

  private final Context context;

  public StartServiceRunnable(Context context) {
    this.context = context;
  }

  @Override public final void run() {
    SessionService.startSession(this.context);
  }
}
