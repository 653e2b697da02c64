package com.brivirel.android.tracking.sink;

import g.c.a0.k_2;

/**
 * Passes only true readiness values; a null value throws on unboxing.
 */
public final class QueueReadyPredicate implements k_2 {
  public static final QueueReadyPredicate INSTANCE = new QueueReadyPredicate();

  private QueueReadyPredicate() { }

  @Override
  public boolean a(Object o) {
    return (Boolean) o;
  }
}
