/*
 * Stateless singleton RxJava predicate that lets a Boolean readiness value through only when it is
 * true.
 */
package com.brivirel.android.tracking.sink;

import io.reactivex.functions.Predicate;

public final class QueueReadyPredicate implements Predicate {
  public static final QueueReadyPredicate INSTANCE = new QueueReadyPredicate();

  private QueueReadyPredicate() { }

  @Override
  public boolean test(Object o) {
    return (Boolean) o;
  }
}
