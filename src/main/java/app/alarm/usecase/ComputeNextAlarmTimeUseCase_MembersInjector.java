package app.alarm.usecase;

import app.main.core.alarm.alarmrepo.AlarmRepository;

public final class ComputeNextAlarmTimeUseCase_MembersInjector implements dagger.MembersInjector<ComputeNextAlarmTimeUseCase> {
  /**
   * Overwrites the package-private alarmRepository field, replacing any constructor value.
   */
  public static void injectAlarmRepository(ComputeNextAlarmTimeUseCase instance,
      AlarmRepository alarmRepository) {
    instance.alarmRepository = alarmRepository;
  }
}
