/*
 * Supplies TimeProvider instances to Dagger: get() reads a Context from the injected provider,
 * passes it to AlarmProviders.provideAlarmStore, and returns the new TimeProviderImpl. A null from
 * that method is never returned.
 */
package app.di.factory;

import android.content.Context;

import javax.inject.Provider;

import com.brivirel.gm.alarm.impl.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlarmManagerFactory implements Factory<TimeProvider> {
    private final Provider<Context> contextProvider;

    public AlarmManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AlarmManagerFactory create(Provider<Context> contextProvider) {
        return new AlarmManagerFactory(contextProvider);
    }

    @Override
    public TimeProvider get() {
        TimeProvider timeProvider = AlarmProviders.provideAlarmStore(this.contextProvider.get());
        // Preconditions.checkNotNull throws a NullPointerException with this message if the
        // provider method returns null.
        return (TimeProvider) Preconditions.checkNotNull(timeProvider, "Cannot return null from a non-@Nullable @Provides method");
    }
}
