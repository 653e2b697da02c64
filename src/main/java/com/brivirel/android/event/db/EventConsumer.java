package com.brivirel.android.event.db;

import com.brivirel.android.event.AppEvent;

import io.reactivex.functions.Consumer;

public final class EventConsumer implements Consumer {
   private final EventStore eventStore;

   public EventConsumer(EventStore eventStore) {
      this.eventStore = eventStore;
   }

   @Override
   public final void accept(Object value) {
      // Stores each emitted event. A failure (a value that is not an AppEvent throws
      // ClassCastException) is logged, so the queue goes on storing later events.
      try {
         this.eventStore.insertEvent((AppEvent)value);
      } catch (Exception e) {
         timber.log.Timber.e(e, "event store failed");
      }
   }
}
