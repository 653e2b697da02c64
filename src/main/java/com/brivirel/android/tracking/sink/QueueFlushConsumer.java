/*
 * RxJava consumer that hands each database readiness value it receives to the queue sink's
 * onDbReady, which drains queued events.
 */
package com.brivirel.android.tracking.sink;

import io.reactivex.functions.Consumer;

public final class QueueFlushConsumer implements Consumer {
  private final DatabaseQueueSink sink;

  public QueueFlushConsumer(DatabaseQueueSink sink) {
    this.sink = sink;
  }

  @Override
  public void accept(Object o) {
    sink.onDbReady((Boolean) o);
  }
}
