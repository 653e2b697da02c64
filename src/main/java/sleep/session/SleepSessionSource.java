/*
 * Use case that exposes the data source's latest-sleep stream as a holder whose value may be null;
 * the Void input is not used.
 */
package sleep.session;

import app.alarm.data.SleepRepository;
import app.usecase.ObservableUseCase;

import com.brivirel.gm.data.domain.entity.SleepRecord;

import e.f.a.util.Holder;

import io.reactivex.Observable;

public class SleepSessionSource extends ObservableUseCase<Holder<SleepRecord>, Void> {

    private SleepRepository sleepRepository;

    public SleepSessionSource(SleepRepository sleepRepository) {
        this.sleepRepository = sleepRepository;
    }

    /**
     * Returns the repository stream directly and adds no scheduler of its own.
     */
    @Override
    protected Observable<Holder<SleepRecord>> buildObservable(Void aVoid) {
        return sleepRepository.getLatestSleep();
    }
}
