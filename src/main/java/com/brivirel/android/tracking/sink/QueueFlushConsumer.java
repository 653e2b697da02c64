package com.brivirel.android.tracking.sink;

import g.c.a0.g_2;

/**
 * Forwards each emitted value to DatabaseQueueSink.onDbReady, which flushes buffered events.
 */
public final class QueueFlushConsumer implements g_2 {
  private final DatabaseQueueSink sink;

  public QueueFlushConsumer(DatabaseQueueSink sink) {
    this.sink = sink;
  }

  @Override
  public void accept(Object o) {
    sink.onDbReady((Boolean) o);
  }
}
