/*
 * Supplies a GetSleepsWithNotesUseCase through PresenterModule.createScheduleView. It offers two
 * paths: an instance get() that resolves three providers, and a static provideSleepSession that
 * takes the dependencies directly. Both paths go through one null check.
 */
package app.di.factory;

import app.alarm.data.SleepNoteDataSource;
import app.alarm.data.SleepNoteRepository;
import app.alarm.data.SleepRepository;
import app.stats.weekly.GetSleepsWithNotesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SleepSessionFactory implements Factory<GetSleepsWithNotesUseCase> {
  private final Provider<SleepRepository> storageProvider;

  /**
   * Supplies the SleepNoteDataSource argument.
   */
  private final Provider<SleepNoteDataSource> settingsProvider;

  /**
   * Supplies the SleepNoteRepository argument.
   */
  private final Provider<SleepNoteRepository> clockProvider;

  public SleepSessionFactory(Provider<SleepRepository> storageProvider,
      Provider<SleepNoteDataSource> settingsProvider,
      Provider<SleepNoteRepository> clockProvider) {
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
  }

  public static SleepSessionFactory create(Provider<SleepRepository> storageProvider,
      Provider<SleepNoteDataSource> settingsProvider,
      Provider<SleepNoteRepository> clockProvider) {
    return new SleepSessionFactory(storageProvider, settingsProvider, clockProvider);
  }

  /**
   * Lets code that already holds the three dependencies build the use case without providers; a
   * null module result still throws NullPointerException here.
   */
  public static GetSleepsWithNotesUseCase provideSleepSession(SleepRepository storage, SleepNoteDataSource settings, SleepNoteRepository clock) {
    return Preconditions.checkNotNull(
        PresenterModule.createScheduleView(storage, settings, clock), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetSleepsWithNotesUseCase get() {
    // Resolves the storage, then the note source, then the note repository, and delegates so that
    // the null check lives in one place.
    return provideSleepSession(storageProvider.get(), settingsProvider.get(), clockProvider.get());
  }
}
