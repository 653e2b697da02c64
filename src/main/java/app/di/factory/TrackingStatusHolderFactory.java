/*
 * Supplies TrackingStatusHolder by passing SleepPreferences from its provider to
 * SleepModule.provideTrackingStatusHolder on each get() call. AlarmTimingsFactory takes this type
 * as its input.
 */
package app.di.factory;

public final class TrackingStatusHolderFactory implements dagger.internal.Factory<app.motion.TrackingStatusHolder> {
    private final javax.inject.Provider<app.core.prefs.SleepPreferences> provider;

    public TrackingStatusHolderFactory(javax.inject.Provider<app.core.prefs.SleepPreferences> p) {
        provider = p;
    }

    public static TrackingStatusHolderFactory create(javax.inject.Provider<app.core.prefs.SleepPreferences> p) {
        return new TrackingStatusHolderFactory(p);
    }

    @Override
    public app.motion.TrackingStatusHolder get() {
        var holder = app.di.factory.SleepModule.provideTrackingStatusHolder(provider.get());
        // A null holder fails here with a NullPointerException.
        dagger.internal.Preconditions.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
        return (app.motion.TrackingStatusHolder) holder;
    }
}
