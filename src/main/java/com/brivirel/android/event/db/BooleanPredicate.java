/*
 * Stateless RxJava predicate, shared through INSTANCE, that casts each value to Boolean and passes
 * it to EventStore.isReadyValue.
 */
package com.brivirel.android.event.db;

import io.reactivex.functions.Predicate;

public final class BooleanPredicate implements Predicate {
   public static final BooleanPredicate INSTANCE = new BooleanPredicate();

   private BooleanPredicate() {
   }

   @Override
   public final boolean test(Object value) {
      return EventStore.isReadyValue((Boolean)value);
   }
}
