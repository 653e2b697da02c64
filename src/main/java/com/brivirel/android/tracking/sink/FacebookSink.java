package com.brivirel.android.tracking.sink;

import android.content.Context;
import android.os.Bundle;

import com.brivirel.android.event.AppEvent;
import com.facebook.appevents.g_2;
import com.facebook.m_2;

class FacebookSink implements TrackerSink {
  private final Context context;
  private g_2 fbLogger;

  FacebookSink(Context context) {
    this.context = context;
  }

  private Bundle getEventParams(AppEvent event) {
    return event.getData();
  }

  /**
   * Created lazily under a class lock once m_2.u() returns true; returns null until then.
   */
  private g_2 getLogger() {
    g_2 logger = fbLogger;
    if (logger != null) {
      return logger;
    }
    synchronized (FacebookSink.class) {
      if (fbLogger == null && m_2.u()) {
        fbLogger = g_2.b(context);
      }
    }
    return fbLogger;
  }

  @Override
  public void track(AppEvent event) {
    g_2 logger = getLogger();
    // Events arriving before the logger exists are dropped.
    if (logger == null) {
      return;
    }
    logger.a(event.getName(), getEventParams(event));
  }

  @Override
  public void setUserProperty(String name, String value) {
  }
}
