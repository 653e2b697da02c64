/*
 * Builds an AlarmNotifier by pulling a Context, a TimeFormatter and a RingStateHolder from their
 * providers and handing them to AppModule.provideRingHelper. The factory holds only the three
 * providers. Each get call asks every provider again and repeats the module call, so nothing is
 * cached here. A null result is rejected with a NullPointerException from Dagger's Preconditions.
 */
package app.di.factory;

import android.content.Context;

import app.notification.AlarmNotifier;
import e.f.a.util.TimeFormatter;
import com.brivirel.gm.ring.impl.RingStateHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAlarmNotifierFactory implements Factory<AlarmNotifier> {
    private final Provider<Context> contextProvider;
    private final Provider<RingStateHolder> ringStateHolderProvider;
    private final Provider<TimeFormatter> timeFormatterProvider;

    /**
     * The constructor takes context, timeFormatter, ringStateHolder, which differs from the field
     * declaration order, and create forwards its arguments in this same order.
     */
    public ProvideAlarmNotifierFactory(Provider<Context> contextProvider, Provider<TimeFormatter> timeFormatterProvider, Provider<RingStateHolder> ringStateHolderProvider) {
        this.contextProvider = contextProvider;
        this.timeFormatterProvider = timeFormatterProvider;
        this.ringStateHolderProvider = ringStateHolderProvider;
    }

    public static ProvideAlarmNotifierFactory create(Provider<Context> contextProvider, Provider<TimeFormatter> timeFormatterProvider, Provider<RingStateHolder> ringStateHolderProvider) {
        return new ProvideAlarmNotifierFactory(contextProvider, timeFormatterProvider, ringStateHolderProvider);
    }

    @Override
    public AlarmNotifier get() {
        // The providers are resolved in argument order (context, formatter, ring state) just
        // before the module call.
        AlarmNotifier alarmNotifier = AppModule.provideRingHelper((Context) this.contextProvider.get(), (TimeFormatter) this.timeFormatterProvider.get(), (RingStateHolder) this.ringStateHolderProvider.get());
        Preconditions.checkNotNull(alarmNotifier, "Cannot return null from a non-@Nullable @Provides method");
        return alarmNotifier;
    }
}
