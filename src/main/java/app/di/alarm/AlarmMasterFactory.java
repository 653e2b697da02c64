/*
 * Supplies AlarmRepository instances. Each get() takes a TimeProvider, an AlarmDataSource and an
 * AlarmStatusStore from their providers and passes them to AlarmModule.provideAlarmMaster, which
 * builds a new repository on every call. A null result from the module method makes
 * Preconditions.checkNotNull throw a NullPointerException with the given message.
 */
package app.di.alarm;

import com.brivirel.gm.alarm.impl.TimeProvider;

import app.alarm.store.AlarmStatusStore;
import app.alarm.data.AlarmDataSource;
import app.main.core.alarm.alarmrepo.AlarmRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlarmMasterFactory implements Factory<AlarmRepository> {
  /**
   * Named after the alarmTimeSource parameter of provideAlarmMaster. The other two fields also
   * follow that method's parameter names rather than their types.
   */
  private final Provider<TimeProvider> alarmTimeSourceProvider;

  private final Provider<AlarmDataSource> alarmSettingsProvider;

  private final Provider<AlarmStatusStore> alarmDatabaseProvider;

  public AlarmMasterFactory(Provider<TimeProvider> alarmTimeSourceProvider,
      Provider<AlarmDataSource> alarmSettingsProvider,
      Provider<AlarmStatusStore> alarmDatabaseProvider) {
    this.alarmTimeSourceProvider = alarmTimeSourceProvider;
    this.alarmSettingsProvider = alarmSettingsProvider;
    this.alarmDatabaseProvider = alarmDatabaseProvider;
  }

  @Override
  public AlarmRepository get() {
    return Preconditions.checkNotNull(AlarmModule.provideAlarmMaster(alarmTimeSourceProvider.get(), alarmSettingsProvider.get(), alarmDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AlarmMasterFactory create(Provider<TimeProvider> alarmTimeSourceProvider,
      Provider<AlarmDataSource> alarmSettingsProvider,
      Provider<AlarmStatusStore> alarmDatabaseProvider) {
    return new AlarmMasterFactory(alarmTimeSourceProvider, alarmSettingsProvider, alarmDatabaseProvider);
  }
}
