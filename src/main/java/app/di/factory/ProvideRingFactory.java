/*
 * Produces an AlarmRinger by combining a Context, an AppLauncher and an app.notification
 * AlarmNotifier in AppModule.provideRingService. All three providers are resolved on every get, in
 * the order context, launcher, notifier. A null ringer is rejected by checkNotNull with the fixed
 * message.
 */
package app.di.factory;

import android.content.Context;

import app.notification.AlarmNotifier;
import app.core.prefs.AppLauncher;
import com.brivirel.gm.ring.impl.AlarmRinger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideRingFactory implements Factory<AlarmRinger> {
    private final Provider<AlarmNotifier> alarmNotifierProvider;
    private final Provider<AppLauncher> appLauncherProvider;
    private final Provider<Context> contextProvider;

    /**
     * The parameter order (context, launcher, notifier) differs from the field declaration order,
     * and create forwards its arguments in this same order. The three types are distinct, so a
     * mix-up fails to compile.
     */
    public ProvideRingFactory(Provider<Context> contextProvider, Provider<AppLauncher> appLauncherProvider, Provider<AlarmNotifier> alarmNotifierProvider) {
        this.contextProvider = contextProvider;
        this.appLauncherProvider = appLauncherProvider;
        this.alarmNotifierProvider = alarmNotifierProvider;
    }

    public static ProvideRingFactory create(Provider<Context> contextProvider, Provider<AppLauncher> appLauncherProvider, Provider<AlarmNotifier> alarmNotifierProvider) {
        return new ProvideRingFactory(contextProvider, appLauncherProvider, alarmNotifierProvider);
    }

    @Override
    public AlarmRinger get() {
        AlarmRinger alarmRinger = AppModule.provideRingService((Context) this.contextProvider.get(), (AppLauncher) this.appLauncherProvider.get(), (AlarmNotifier) this.alarmNotifierProvider.get());
        Preconditions.checkNotNull(alarmRinger, "Cannot return null from a non-@Nullable @Provides method");
        return alarmRinger;
    }
}
