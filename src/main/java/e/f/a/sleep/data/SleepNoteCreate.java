/*
 * Use case that creates a sleep note from a name and exposes the repository's result as an
 * Observable.
 */
package e.f.a.sleep.data;

import com.brivirel.gm.data.domain.entity.SleepNote;

import app.alarm.data.SleepNoteRepository;
import app.usecase.ObservableUseCase;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class SleepNoteCreate
  extends ObservableUseCase<SleepNote, String>
{
  private final SleepNoteRepository sleepNoteDao;
  
  public SleepNoteCreate(SleepNoteRepository sleepNoteDao)
  {
    this.sleepNoteDao = sleepNoteDao;
  }
  
  @Override
  protected Observable<SleepNote> buildObservable(String sleepNoteName)
  {
    // A null name throws here, before the repository is called.
    Intrinsics.checkParameterIsNotNull(sleepNoteName, "sleepNoteName");
    // toObservable turns the repository's single result into a stream that emits the created note.
    Observable<SleepNote> observable = this.sleepNoteDao.createSleepNote(sleepNoteName).toObservable();
    Intrinsics.checkExpressionValueIsNotNull(observable, "sleepNoteDao.addSleepNot…          .toObservable()");
    return observable;
  }
}
