/*
 * Use case that turns a pair of ids into one deletion. The data source's completion becomes a
 * single true, and its error is passed through.
 */
package e.f.a.sleep.data;

import app.alarm.data.SleepNoteDataSource;
import app.usecase.ObservableUseCase;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Detaches a note from a sleep: removes the relation row for the pair (sleep id, note timestamp)
 * and emits true once it is gone.
 */
public final class SleepNoteRelationDelete
  extends ObservableUseCase
{
  private final SleepNoteDataSource relationDao;

  public SleepNoteRelationDelete(SleepNoteDataSource sleepAndRenleFenRelationDao)
  {
    this.relationDao = sleepAndRenleFenRelationDao;
  }

  protected Observable<Boolean> buildObservable(Pair<Long, Long> sleepAndSleepNote)
  {
    // A null pair fails here, before any database call.
    Intrinsics.checkParameterIsNotNull(sleepAndSleepNote, "sleepAndSleepNote");
    // The pair's first value goes to deleteSleepNote first and its second value goes second.
    return this.relationDao.deleteSleepNote(((Number)sleepAndSleepNote.getFirst()).longValue(), ((Number)sleepAndSleepNote.getSecond()).longValue()).toSingleDefault(true).toObservable();
  }

  /**
   * The raw Pair cast and the Number unboxing throw ClassCastException on other types.
   */
  @Override
  public Observable buildObservable(Object params)
  {
    // params must be a Pair of Numbers.
    return buildObservable((Pair)params);
  }
}
