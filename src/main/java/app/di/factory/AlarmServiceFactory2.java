/*
 * Builds WeekDaysFormatter objects from a Context and a TimeProvider. get() resolves both
 * providers and routes them through the static provideAlarmService, which adds a null check. Code
 * that already holds both dependencies can call that static method without building a factory.
 */
package app.di.factory;

import android.content.Context;

import com.brivirel.gm.alarm.impl.TimeProvider;

import app.alarm.dialog.WeekDaysFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlarmServiceFactory2 implements Factory<WeekDaysFormatter> {
    /**
     * Proxies {@link ServiceModule#provideWeekDaysFormatter(Context, TimeProvider)}
     */
    public static WeekDaysFormatter provideAlarmService(Context context, TimeProvider timeProvider) {
        return Preconditions.checkNotNull(ServiceModule.provideWeekDaysFormatter(context, timeProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Providers are stored rather than values, so the Context and TimeProvider are looked up again
     * on every get().
     */
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<TimeProvider> timeProviderProvider;

    public AlarmServiceFactory2(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<TimeProvider> timeProviderProvider) {
        this.contextProvider = contextProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    @Override
    public WeekDaysFormatter get() {
        // The Context is resolved before the TimeProvider, matching the parameter order of
        // provideAlarmService.
        return provideAlarmService(contextProvider.get(), timeProviderProvider.get());
    }
}
