/*
 * RxJava consumer that casts each value to Throwable and reports it to EventStore.onInitError on
 * the held store.
 */
package com.brivirel.android.event.db;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
   private final EventStore eventStore;

   public ErrorConsumer(EventStore eventStore) {
      this.eventStore = eventStore;
   }

   @Override
   public final void accept(Object value) {
      this.eventStore.onInitError((Throwable)value);
   }
}
