package app.alarm.usecase;

import app.alarm.data.AlarmDataSource;

public final class GetSortedAlarmsUseCase_Factory implements f.c.c_2<GetSortedAlarmsUseCase> {
  private final h.a.a_2<AlarmDataSource> alarmDaoProvider;

  public GetSortedAlarmsUseCase_Factory(h.a.a_2<AlarmDataSource> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  @Override
  public GetSortedAlarmsUseCase get() {
    return new GetSortedAlarmsUseCase(alarmDaoProvider.get());
  }

  public static GetSortedAlarmsUseCase_Factory create(h.a.a_2<AlarmDataSource> alarmDaoProvider) {
    return new GetSortedAlarmsUseCase_Factory(alarmDaoProvider);
  }
}
