/*
 * Use case that inserts a relation for a pair of ids and emits the Long the data source returns.
 * The raw parameter is cast to a Pair and both parts are unboxed to long.
 */
package e.f.a.sleep.data;

import app.alarm.data.SleepNoteDataSource;
import app.usecase.ObservableUseCase;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SleepNoteRelationInsert
  extends ObservableUseCase
{
  private final SleepNoteDataSource relationDao;
  
  public SleepNoteRelationInsert(SleepNoteDataSource sleepAndRenleFenRelationDao)
  {
    this.relationDao = sleepAndRenleFenRelationDao;
  }
  
  protected Observable<Long> buildObservable(Pair<Long, Long> sleepAndSleepNote)
  {
    Intrinsics.checkParameterIsNotNull(sleepAndSleepNote, "sleepAndSleepNote");
    // The order is kept: the first element becomes the first argument of insertSleepNote and the
    // second element the second argument.
    Observable<Long> observable = this.relationDao.insertSleepNote(((Number)sleepAndSleepNote.getFirst()).longValue(), ((Number)sleepAndSleepNote.getSecond()).longValue()).toObservable();
    Intrinsics.checkExpressionValueIsNotNull(observable, "sleepAndRenleFenRelati…         ).toObservable()");
    return observable;
  }
  
  /**
   * Entry point used by the base class. A non-Pair parameter fails with ClassCastException.
   */
  @Override
  public Observable buildObservable(Object params)
  {
    return buildObservable((Pair)params);
  }
}
