/*
 * Stateless singleton RxJava predicate that passes only true values; it gates the Braze readiness
 * signal.
 */
package com.brivirel.android.tracking.sink;

import io.reactivex.functions.Predicate;

public final class ReadyPredicate implements Predicate {
  public static final ReadyPredicate INSTANCE = new ReadyPredicate();

  private ReadyPredicate() { }

  @Override
  public boolean test(Object o) {
    return (Boolean) o;
  }
}
