package com.brivirel.android.tracking.sink;

import g.c.a0.k_2;

/**
 * Passes only true values; a null value throws on unboxing.
 */
public final class ReadyPredicate implements k_2 {
  public static final ReadyPredicate INSTANCE = new ReadyPredicate();

  private ReadyPredicate() { }

  @Override
  public boolean a(Object o) {
    return (Boolean) o;
  }
}
