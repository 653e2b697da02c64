package com.brivirel.android.tracking.sink;

import g.c.a0.g_2;

/**
 * Forwards each emitted value to BrazeSink.onInitialized; values must be Boolean.
 */
public final class BrazeReadyConsumer implements g_2 {
  private final BrazeSink sink;

  public BrazeReadyConsumer(BrazeSink sink) {
    this.sink = sink;
  }

  @Override
  public void accept(Object o) {
    sink.onInitialized((Boolean) o);
  }
}
