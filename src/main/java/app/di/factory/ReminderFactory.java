/*
 * Supplies SleepAnalyzer objects, which SleepModule builds from a TimeProvider and a
 * PermissionHelper. get() pulls one instance from each provider, the TimeProvider first, and hands
 * them to the static create. create can also be called directly and throws a NullPointerException
 * if the module returns null.
 */
package app.di.factory;

import com.brivirel.gm.alarm.impl.TimeProvider;

import app.sleep.analysis.SleepAnalyzer;
import e.f.a.util.PermissionHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReminderFactory implements Factory<SleepAnalyzer> {

    /**
     * The parameter order mirrors SleepModule.provideSleepAnalyzer.
     */
    public static SleepAnalyzer create(TimeProvider timeProvider, PermissionHelper permissionHelper) {
        SleepAnalyzer sleepAnalyzer = SleepModule.provideSleepAnalyzer(timeProvider, permissionHelper);
        return (SleepAnalyzer) Preconditions.checkNotNull(sleepAnalyzer, "Cannot return null from a non-@Nullable @Provides method");
    }

    private final javax.inject.Provider<TimeProvider> timeProviderProvider;
    private final javax.inject.Provider<PermissionHelper> permissionHelperProvider;

    public ReminderFactory(javax.inject.Provider<TimeProvider> timeProviderProvider, javax.inject.Provider<PermissionHelper> permissionHelperProvider) {
        this.timeProviderProvider = timeProviderProvider;
        this.permissionHelperProvider = permissionHelperProvider;
    }

    @Override
    public SleepAnalyzer get() {
        return create(timeProviderProvider.get(), permissionHelperProvider.get());
    }
}
