/*
 * RxJava consumer that casts each emitted value to AnalyticsDatabase and hands it to
 * EventStore.setDatabase. A value of any other type throws ClassCastException.
 */
package com.brivirel.android.event.db;

import io.reactivex.functions.Consumer;

public final class AnalyticsDatabaseConsumer implements Consumer {
   private final EventStore eventStore;

   public AnalyticsDatabaseConsumer(EventStore eventStore) {
      this.eventStore = eventStore;
   }

   @Override
   public final void accept(Object value) {
      this.eventStore.setDatabase((AnalyticsDatabase)value);
   }
}
