/*
 * Use case returning the data source's getAllRenleFen stream as a list of Interval; it takes no
 * parameters.
 */
package e.f.a.sleep.data;

import com.brivirel.gm.data.domain.entity.Interval;

import app.alarm.data.SleepNoteDataSource;
import app.usecase.ObservableUseCase;

import io.reactivex.Observable;

import java.util.List;

public final class LoadSleepNoteRelations
  extends ObservableUseCase<List<Interval>, Void>
{
  private final SleepNoteDataSource relationDao;
  
  public LoadSleepNoteRelations(SleepNoteDataSource sleepAndRenleFenRelationDao)
  {
    this.relationDao = sleepAndRenleFenRelationDao;
  }
  
  @Override
  protected Observable<List<Interval>> buildObservable(Void params)
  {
    return this.relationDao.getAllRenleFen();
  }
}
