/*
 * Dagger members injector that sets ComputeNextAlarmTimeUseCase's package-private alarmRepository
 * field, which it can write because it shares the package. The factory's get() calls its static
 * method after construction, replacing the value passed to the constructor.
 */
package app.alarm.usecase;

import app.main.core.alarm.alarmrepo.AlarmRepository;

public final class ComputeNextAlarmTimeUseCase_MembersInjector implements dagger.MembersInjector<ComputeNextAlarmTimeUseCase> {
  public static void injectAlarmRepository(ComputeNextAlarmTimeUseCase instance,
      AlarmRepository alarmRepository) {
    instance.alarmRepository = alarmRepository;
  }

  private final javax.inject.Provider<app.main.core.alarm.alarmrepo.AlarmRepository> alarmRepositoryProvider;

  public ComputeNextAlarmTimeUseCase_MembersInjector(javax.inject.Provider<app.main.core.alarm.alarmrepo.AlarmRepository> alarmRepositoryProvider) {
    this.alarmRepositoryProvider = alarmRepositoryProvider;
  }

  @Override
  public void injectMembers(ComputeNextAlarmTimeUseCase instance) {
    injectAlarmRepository(instance, alarmRepositoryProvider.get());
  }
}
