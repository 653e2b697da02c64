/*
 * Dagger factory that builds a new GetSortedAlarmsUseCase on each get(), taking one
 * AlarmDataSource from the provider. create() wraps a provider in a factory.
 */
package app.alarm.usecase;

import app.alarm.data.AlarmDataSource;

public final class GetSortedAlarmsUseCase_Factory implements dagger.internal.Factory<GetSortedAlarmsUseCase> {
  private final javax.inject.Provider<AlarmDataSource> alarmDaoProvider;

  public GetSortedAlarmsUseCase_Factory(javax.inject.Provider<AlarmDataSource> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  @Override
  public GetSortedAlarmsUseCase get() {
    return new GetSortedAlarmsUseCase(alarmDaoProvider.get());
  }

  public static GetSortedAlarmsUseCase_Factory create(javax.inject.Provider<AlarmDataSource> alarmDaoProvider) {
    return new GetSortedAlarmsUseCase_Factory(alarmDaoProvider);
  }
}
