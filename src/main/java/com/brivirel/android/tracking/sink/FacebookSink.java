/*
 * Logs each event to Facebook by name, with its data bundle as parameters, and ignores user
 * properties.
 */
package com.brivirel.android.tracking.sink;

import android.content.Context;
import android.os.Bundle;

import com.brivirel.android.event.AppEvent;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;

class FacebookSink implements TrackerSink {
  private final Context context;
  private AppEventsLogger fbLogger;

  FacebookSink(Context context) {
    this.context = context;
  }

  private Bundle getEventParams(AppEvent event) {
    return event.getData();
  }

  /**
   * The logger is created lazily, once the Facebook SDK reports it is initialized, so calls before
   * that return null. The check is repeated under a lock on the class, which all instances share.
   */
  private AppEventsLogger getLogger() {
    AppEventsLogger logger = fbLogger;
    if (logger != null) {
      return logger;
    }
    synchronized (FacebookSink.class) {
      if (fbLogger == null && FacebookSdk.isInitialized()) {
        fbLogger = AppEventsLogger.newLogger(context);
      }
    }
    return fbLogger;
  }

  @Override
  public void track(AppEvent event) {
    AppEventsLogger logger = getLogger();
    // Events tracked before the Facebook SDK is initialized are dropped.
    if (logger == null) {
      return;
    }
    logger.logEvent(event.getName(), getEventParams(event));
  }

  @Override
  public void setUserProperty(String name, String value) {
  }
}
