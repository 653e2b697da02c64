/*
 * Supplies ClockTicker instances to Dagger: get() asks the injected provider for a TimeProvider
 * and hands it to AlarmProviders.provideAlarmRepository, which wraps it in a new ClockTicker.
 */
package app.di.factory;

import javax.inject.Provider;

import com.brivirel.gm.alarm.impl.TimeProvider;

import app.core.prefs.ClockTicker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlarmRepositoryFactory2 implements Factory<ClockTicker> {
    private final Provider<TimeProvider> alarmManagerProvider;

    public AlarmRepositoryFactory2(Provider<TimeProvider> alarmManagerProvider) {
        this.alarmManagerProvider = alarmManagerProvider;
    }

    public static AlarmRepositoryFactory2 create(Provider<TimeProvider> alarmManagerProvider) {
        return new AlarmRepositoryFactory2(alarmManagerProvider);
    }

    @Override
    public ClockTicker get() {
        // The TimeProvider is requested on every call, so whether ClockTickers share one depends
        // on what that provider returns. Null is rejected below.
        ClockTicker clockTicker = AlarmProviders.provideAlarmRepository(this.alarmManagerProvider.get());
        return (ClockTicker) Preconditions.checkNotNull(clockTicker, "Cannot return null from a non-@Nullable @Provides method");
    }
}
