/*
 * RxJava consumer that passes each Braze readiness value it receives to the sink's onInitialized.
 */
package com.brivirel.android.tracking.sink;

import io.reactivex.functions.Consumer;

public final class BrazeReadyConsumer implements Consumer {
  private final BrazeSink sink;

  public BrazeReadyConsumer(BrazeSink sink) {
    this.sink = sink;
  }

  @Override
  public void accept(Object o) {
    sink.onInitialized((Boolean) o);
  }
}
