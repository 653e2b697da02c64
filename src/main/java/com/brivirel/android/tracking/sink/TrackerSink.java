package com.brivirel.android.tracking.sink;

import com.brivirel.android.event.AppEvent;

/**
 * Represents a target sink of the event tracking.
 */
public interface TrackerSink {
  /**
   * Transfers the {@link AppEvent} to the tracker.
   * @param event the {@link AppEvent} to process
   */
  void track(AppEvent event);

  /**
   * Sets up a custom property within this tracker.
   * In some sense is similar to the tags or attributes that describe an user.
   * @param name the name
   * @param value the value
   */
  void setUserProperty(String name, String value);
}
