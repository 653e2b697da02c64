/*
 * Produces an AlarmLauncher from three providers: a Context, a TimeProvider and an AlarmScheduler,
 * all passed to AlarmModule.createAlarmService. The providers are read only inside get(), so
 * construction does no work. Each get() uses whatever the providers return at that moment.
 */
package app.di.factory;

import android.content.Context;

import com.brivirel.gm.alarm.impl.AlarmLauncher;
import com.brivirel.gm.alarm.impl.AlarmScheduler;
import com.brivirel.gm.alarm.impl.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlarmServiceFactory implements Factory<AlarmLauncher> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the TimeProvider argument.
   */
  private final Provider<TimeProvider> settingsProvider;

  /**
   * Supplies the AlarmScheduler, the same type that AlarmSchedulerFactory yields.
   */
  private final Provider<AlarmScheduler> storeProvider;

  public AlarmServiceFactory(Provider<Context> contextProvider,
      Provider<TimeProvider> settingsProvider, Provider<AlarmScheduler> storeProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
  }

  public static AlarmServiceFactory create(Provider<Context> contextProvider,
      Provider<TimeProvider> settingsProvider, Provider<AlarmScheduler> storeProvider) {
    return new AlarmServiceFactory(contextProvider, settingsProvider, storeProvider);
  }

  @Override
  public AlarmLauncher get() {
    // Java evaluates arguments left to right, so the context, then the time provider, then the
    // scheduler are resolved before the module method runs; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        AlarmModule.createAlarmService(contextProvider.get(), settingsProvider.get(), storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
