package app.alarm.usecase;

import e.f.a.a.alarmrepo.AlarmScheduler;

import app.usecase.ObservableUseCase;

import io.reactivex.Observable;

public class ComputeNextAlarmTimeUseCase extends ObservableUseCase<Long, Long> {

    AlarmScheduler alarmRepository;

    public ComputeNextAlarmTimeUseCase(AlarmScheduler alarmRepository) {
        this.alarmRepository = alarmRepository;
    }

    @Override
    protected Observable<Long> buildObservable(Long alarmId) {
        // The callable defers the repository lookup until it is invoked, rather than running it
        // while the stream is built.
        return Observable.fromCallable(new NextAlarmTimeCallable(this, alarmId));
    }

    /**
     * Returns the repository's value unchanged, including null if the repository returns null.
     */
    public Long getNextAlarmTime(Long alarmId) {
        return alarmRepository.computeNextAlarmTime(alarmId);
    }
}
