/*
 * Exposes the status stream of AlarmStatusStore as an ObservableUseCase that takes no parameter.
 */
package app.playlist.usecase;

import com.brivirel.gm.data.domain.entity.AlarmStatus;

import app.usecase.ObservableUseCase;
import app.alarm.store.AlarmStatusStore;

import io.reactivex.Observable;

public class AlarmStatusUseCase extends ObservableUseCase<AlarmStatus, Void> {

    private AlarmStatusStore store;

    public AlarmStatusUseCase(AlarmStatusStore store) {
        this.store = store;
    }

    /**
     * The Void argument is ignored, and the store's observable is returned as is.
     */
    @Override protected Observable<AlarmStatus> buildObservable(Void aVoid) {
        return store.get();
    }
}
