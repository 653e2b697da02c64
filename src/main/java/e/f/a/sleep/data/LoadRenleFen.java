/*
 * Use case whose observable is the repository's getAll stream of sleep notes; the Void parameter
 * is ignored.
 */
package e.f.a.sleep.data;

import com.brivirel.gm.data.domain.entity.SleepNote;

import app.alarm.data.SleepNoteRepository;
import app.usecase.ObservableUseCase;

import io.reactivex.Observable;

import java.util.List;

public final class LoadRenleFen
  extends ObservableUseCase<List<SleepNote>, Void>
{
  private final SleepNoteRepository sleepNoteDao;
  
  public LoadRenleFen(SleepNoteRepository sleepNoteDao)
  {
    this.sleepNoteDao = sleepNoteDao;
  }
  
  @Override
  protected Observable<List<SleepNote>> buildObservable(Void params)
  {
    return this.sleepNoteDao.getAll();
  }
}
