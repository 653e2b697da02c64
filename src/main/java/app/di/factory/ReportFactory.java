/*
 * Assembles a GetSleepsUseCase from a SleepRepository, a SleepNoteDataSource and a
 * SleepNoteRepository through PresenterModule.createSchedulePresenter. SleepSessionFactory takes
 * the same three dependency types in the same order but yields a different use case.
 */
package app.di.factory;

import app.alarm.data.SleepNoteDataSource;
import app.alarm.data.SleepNoteRepository;
import app.alarm.data.SleepRepository;
import app.stats.weekly.GetSleepsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReportFactory implements Factory<GetSleepsUseCase> {
  private final Provider<SleepRepository> storageProvider;

  /**
   * Supplies the SleepNoteDataSource argument.
   */
  private final Provider<SleepNoteDataSource> alarmProvider;

  /**
   * Supplies the SleepNoteRepository argument.
   */
  private final Provider<SleepNoteRepository> clockProvider;

  public ReportFactory(Provider<SleepRepository> storageProvider,
      Provider<SleepNoteDataSource> alarmProvider, Provider<SleepNoteRepository> clockProvider) {
    this.storageProvider = storageProvider;
    this.alarmProvider = alarmProvider;
    this.clockProvider = clockProvider;
  }

  public static ReportFactory create(Provider<SleepRepository> storageProvider,
      Provider<SleepNoteDataSource> alarmProvider, Provider<SleepNoteRepository> clockProvider) {
    return new ReportFactory(storageProvider, alarmProvider, clockProvider);
  }

  @Override
  public GetSleepsUseCase get() {
    // The providers are resolved left to right before the module call, and the null check ensures
    // a non-null result.
    return Preconditions.checkNotNull(
        PresenterModule.createSchedulePresenter(storageProvider.get(), alarmProvider.get(), clockProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
