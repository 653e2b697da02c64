/*
 * Use case that deletes a sleep note by id and exposes the repository's completion as an
 * Observable.
 */
package e.f.a.sleep.data;

import app.alarm.data.SleepNoteRepository;
import app.usecase.ObservableUseCase;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class SleepNoteRemove
  extends ObservableUseCase
{
  private final SleepNoteRepository sleepNoteDao;
  
  public SleepNoteRemove(SleepNoteRepository sleepNoteDao)
  {
    this.sleepNoteDao = sleepNoteDao;
  }
  
  protected Observable<Void> buildObservable(long sleepNoteId)
  {
    Observable observable = this.sleepNoteDao.deleteById(sleepNoteId).toObservable();
    Intrinsics.checkExpressionValueIsNotNull(observable, "sleepNoteDao.removeSleep…eepNoteId).toObservable()");
    return observable;
  }
  
  /**
   * Any Number is accepted and converted with longValue; for example, Integer 7 deletes id 7L. A
   * non-number fails with ClassCastException.
   */
  @Override
  public Observable buildObservable(Object params)
  {
    return buildObservable(((Number)params).longValue());
  }
}
