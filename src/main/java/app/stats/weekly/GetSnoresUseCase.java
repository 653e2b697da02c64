/*
 * Exposes the snore recordings of one sleep as a stream of lists, taken straight from the snore
 * data source.
 */
package app.stats.weekly;

import app.usecase.ObservableUseCase;
import app.alarm.data.SnoreDataSource;
import com.brivirel.gm.data.domain.entity.SnoreRecording;
import io.reactivex.Observable;

import java.util.List;

public final class GetSnoresUseCase extends ObservableUseCase {
    private final SnoreDataSource snoreDao;

    public GetSnoresUseCase(SnoreDataSource snoreDao) {
        this.snoreDao = snoreDao;
    }

    @Override
    public Observable buildObservable(Object params) {
        // The param must be a Number holding the sleep id.
        return getSnores(((Number) params).longValue());
    }

    protected Observable<List<SnoreRecording>> getSnores(long sleepId) {
        return snoreDao.getSnoresBySleep(sleepId);
    }
}
