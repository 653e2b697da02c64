/*
 * Supplies a WakeLockHolder through SleepModule.provideWakeLockHolder, given a Context. The static
 * provide method does the null check and cast, and get() delegates to it. ServiceFactory yields
 * the same type from ServiceModule.provideRingWakeLockHolder instead.
 */
package app.di.factory;

import android.content.Context;

public final class SleepServiceProvideFactory implements dagger.internal.Factory<com.brivirel.gm.sleep.impl.service.WakeLockHolder> {
    public static com.brivirel.gm.sleep.impl.service.WakeLockHolder provide(Context p0) {
        var wakeLockHolder = app.di.factory.SleepModule.provideWakeLockHolder(p0);
        dagger.internal.Preconditions.checkNotNull(wakeLockHolder, "Cannot return null from a non-@Nullable @Provides method");
        return (com.brivirel.gm.sleep.impl.service.WakeLockHolder) wakeLockHolder;
    }

    private final javax.inject.Provider<Context> p0Provider;

    public SleepServiceProvideFactory(javax.inject.Provider<Context> p0Provider) {
        this.p0Provider = p0Provider;
    }

    @Override
    public com.brivirel.gm.sleep.impl.service.WakeLockHolder get() {
        return provide(p0Provider.get());
    }
}
