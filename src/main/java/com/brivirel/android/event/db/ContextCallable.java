/*
 * Callable that holds a Context and, when called, returns EventStore.createDatabase for it on the
 * calling thread.
 */
package com.brivirel.android.event.db;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ContextCallable implements Callable {
   private final Context context;

   public ContextCallable(Context context) {
      this.context = context;
   }

   @Override
   public final Object call() {
      return EventStore.createDatabase(this.context);
   }
}
