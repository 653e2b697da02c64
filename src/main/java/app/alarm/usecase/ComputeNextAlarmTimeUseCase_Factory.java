/*
 * Dagger factory for ComputeNextAlarmTimeUseCase. get() passes one repository to the constructor
 * and then, through the members injector, assigns a second provider.get() result to the same
 * field, so the instance keeps the second one. With a provider that returns the same object, both
 * calls agree. create() only wraps the provider in a factory.
 */
package app.alarm.usecase;

import app.main.core.alarm.alarmrepo.AlarmRepository;

public final class ComputeNextAlarmTimeUseCase_Factory implements dagger.internal.Factory<ComputeNextAlarmTimeUseCase> {
  private final javax.inject.Provider<AlarmRepository> alarmRepositoryProvider;

  public ComputeNextAlarmTimeUseCase_Factory(javax.inject.Provider<AlarmRepository> alarmRepositoryProvider) {
    this.alarmRepositoryProvider = alarmRepositoryProvider;
  }

  @Override
  public ComputeNextAlarmTimeUseCase get() {
    ComputeNextAlarmTimeUseCase instance = new ComputeNextAlarmTimeUseCase(alarmRepositoryProvider.get());
    ComputeNextAlarmTimeUseCase_MembersInjector.injectAlarmRepository(instance, alarmRepositoryProvider.get());
    return instance;
  }

  public static ComputeNextAlarmTimeUseCase_Factory create(javax.inject.Provider<AlarmRepository> alarmRepositoryProvider) {
    return new ComputeNextAlarmTimeUseCase_Factory(alarmRepositoryProvider);
  }
}
