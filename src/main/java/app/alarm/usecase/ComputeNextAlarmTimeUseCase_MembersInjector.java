package app.alarm.usecase;

import e.f.a.a.alarmrepo.AlarmScheduler;

public final class ComputeNextAlarmTimeUseCase_MembersInjector implements dagger.MembersInjector<ComputeNextAlarmTimeUseCase> {
  /**
   * Overwrites the package-private alarmRepository field, replacing any constructor value.
   */
  public static void injectAlarmRepository(ComputeNextAlarmTimeUseCase instance,
      AlarmScheduler alarmRepository) {
    instance.alarmRepository = alarmRepository;
  }
}
