/*
 * Callable that fixes an alarm id at construction and, when called, returns
 * ComputeNextAlarmTimeUseCase.getNextAlarmTime for it, which lets Observable.fromCallable defer
 * the repository lookup.
 */
package app.alarm.usecase;

import java.util.concurrent.Callable;

public final class NextAlarmTimeCallable implements Callable {

    private final ComputeNextAlarmTimeUseCase useCase;
    private final Long alarmId;

    public NextAlarmTimeCallable(ComputeNextAlarmTimeUseCase useCase, Long alarmId) {
        this.useCase = useCase;
        this.alarmId = alarmId;
    }

    @Override
    public final Object call() {
        return useCase.getNextAlarmTime(alarmId);
    }
}
