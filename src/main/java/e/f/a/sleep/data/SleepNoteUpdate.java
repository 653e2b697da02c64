/*
 * Use case that saves a list of sleep notes through the repository's saveAll and exposes
 * completion as an Observable.
 */
package e.f.a.sleep.data;

import com.brivirel.gm.data.domain.entity.SleepNote;

import app.alarm.data.SleepNoteRepository;
import app.usecase.ObservableUseCase;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SleepNoteUpdate
  extends ObservableUseCase
{
  private final SleepNoteRepository sleepNoteDao;
  
  public SleepNoteUpdate(SleepNoteRepository sleepNoteDao)
  {
    this.sleepNoteDao = sleepNoteDao;
  }
  
  /**
   * Entry point used by the base class: the raw parameter is cast to a List and passed to the
   * typed overload.
   */
  @Override
  public Observable buildObservable(Object params)
  {
    return buildObservable((List)params);
  }
  
  protected Observable<Void> buildObservable(List<SleepNote> renleFen)
  {
    // A null list throws here, before anything is saved.
    Intrinsics.checkParameterIsNotNull(renleFen, "renleFen");
    Observable observable = this.sleepNoteDao.saveAll(renleFen).toObservable();
    Intrinsics.checkExpressionValueIsNotNull(observable, "sleepNoteDao.updateSleep…leepNotes).toObservable()");
    return observable;
  }
}
