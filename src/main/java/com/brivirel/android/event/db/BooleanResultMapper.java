/*
 * RxJava function that passes the captured observable and the emitted Boolean to
 * EventStore.sourceWhenReady, then returns that same captured observable for every value.
 */
package com.brivirel.android.event.db;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class BooleanResultMapper implements Function {
   private final Observable source;

   public BooleanResultMapper(Observable source) {
      this.source = source;
   }

   @Override
   public final Object apply(Object value) {
      Observable source = this.source;
      EventStore.sourceWhenReady(source, (Boolean)value);
      return source;
   }
}
