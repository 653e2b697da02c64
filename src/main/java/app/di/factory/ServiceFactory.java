package app.di.factory;

import android.content.Context;

/**
 * Static-only supplier of WakeLockHolder via ServiceModule. SleepServiceProvideFactory supplies
 * the same type through SleepModule.
 */
public final class ServiceFactory implements dagger.internal.Factory<com.brivirel.gm.sleep.impl.service.WakeLockHolder> {
    public static com.brivirel.gm.sleep.impl.service.WakeLockHolder provide(Context p0) {
        var wakeLockHolder = app.di.factory.ServiceModule.provideWakeLockHolder(p0);
        dagger.internal.Preconditions.checkNotNull(wakeLockHolder, "Cannot return null from a non-@Nullable @Provides method");
        return (com.brivirel.gm.sleep.impl.service.WakeLockHolder) wakeLockHolder;
    }
}
