/*
 * Use case that looks up an alarm's next trigger time in the AlarmRepository. buildObservable
 * wraps the lookup in fromCallable, so it runs only on subscription, on the subscribing scheduler,
 * and a null result becomes an error in RxJava 2.
 */
package app.alarm.usecase;

import app.main.core.alarm.alarmrepo.AlarmRepository;

import app.usecase.ObservableUseCase;

import io.reactivex.Observable;

public class ComputeNextAlarmTimeUseCase extends ObservableUseCase<Long, Long> {

    AlarmRepository alarmRepository;

    public ComputeNextAlarmTimeUseCase(AlarmRepository alarmRepository) {
        this.alarmRepository = alarmRepository;
    }

    @Override
    protected Observable<Long> buildObservable(Long alarmId) {
        return Observable.fromCallable(new NextAlarmTimeCallable(this, alarmId));
    }

    public Long getNextAlarmTime(Long alarmId) {
        return alarmRepository.getNextTriggerTime(alarmId);
    }
}
