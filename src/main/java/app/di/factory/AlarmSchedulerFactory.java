/*
 * Builds an AlarmScheduler only when get() is called, by pulling a Context from the injected
 * provider and passing it to AlarmModule.createAlarmScheduler.
 */
package app.di.factory;

import android.content.Context;

import com.brivirel.gm.alarm.impl.AlarmScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlarmSchedulerFactory implements Factory<AlarmScheduler> {
  private final Provider<Context> contextProvider;

  public AlarmSchedulerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AlarmSchedulerFactory create(Provider<Context> contextProvider) {
    return new AlarmSchedulerFactory(contextProvider);
  }

  @Override
  public AlarmScheduler get() {
    // If the module method returns null, this throws NullPointerException with this message, so
    // callers of get() never receive null.
    return Preconditions.checkNotNull(
        AlarmModule.createAlarmScheduler(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
