package com.brivirel.android.attribution;

public interface AvailabilityCheck {

  /** @return true if available otherwise false. */
  boolean isAvailable();
}
