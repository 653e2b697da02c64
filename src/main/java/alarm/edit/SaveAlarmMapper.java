/*
 * Serves as the flatMap step in the single-alarm branch of AlarmEditPresenter.delete. apply
 * ignores the replacement alarm it receives and returns the presenter's delete stream for the
 * alarm given at construction.
 */
package alarm.edit;

import com.brivirel.gm.data.domain.entity.Alarm;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class SaveAlarmMapper<T, R> implements Function<Alarm, Observable<Void>> {
    // Deletes the given alarm once its replacement has been created.

    final Alarm alarm;
    final AlarmEditPresenter presenter;

    SaveAlarmMapper(final Alarm alarm, final AlarmEditPresenter presneter) {
        this.alarm = alarm;
        this.presenter = presneter;
    }

    @Override
    public Observable<Void> apply(Alarm it) {
        return presenter.deleteAlarmUseCase.executeWithParams(alarm.getId());
    }
}
