/*
 * Persists every event to the event store, holding events in an in-memory queue while the store is
 * not ready. The queue is drained when the store's ready signal emits true, and again before each
 * direct write, so queued events are written ahead of newer ones. User properties are ignored.
 */
package com.brivirel.android.tracking.sink;

import com.brivirel.android.event.AppEvent;
import com.brivirel.android.event.db.EventStore;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

class DatabaseQueueSink implements TrackerSink {
  private final EventStore db;
  private final BlockingQueue<AppEvent> queue = new LinkedBlockingQueue<>();

  DatabaseQueueSink() {
    db = EventStore.getInstance();
    // Subscribed at construction; only true readiness values reach the flush consumer.
    db.readySignal()
        .filter(QueueReadyPredicate.INSTANCE)
        .doOnNext(new QueueFlushConsumer(this))
        .subscribe();
  }

  private void flushQueue() {
    if (queue.isEmpty()) {
      return;
    }
    AppEvent ev;
    do {
      ev = queue.poll();
      // poll returns null once the queue is empty, which ends the loop.
      if (ev == null) {
        break;
      }
      db.enqueueEvent(ev);
    } while (true);
  }

  @Override
  public void track(AppEvent event) {
    // Flushing first keeps the write order: events held while the store was not ready go in before
    // this one.
    if (db.isReady()) {
      flushQueue();
      db.enqueueEvent(event);
    } else {
      queue.add(event);
    }
  }

  public void onDbReady(Boolean ready) {
    flushQueue();
  }

  @Override
  public void setUserProperty(String name, String value) {
    //do nothing
  }
}
