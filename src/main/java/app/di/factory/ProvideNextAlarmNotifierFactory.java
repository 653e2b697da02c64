/*
 * Assembles the app.alarm.dialog AlarmNotifier from five dependencies passed on to
 * ServiceModule.provideNextAlarmNotifier: a Context, a ComputeNextAlarmTimeUseCase, two Schedulers
 * and a TimeProvider. Every get resolves all five providers in that order and null-checks the
 * module's result.
 */
package app.di.factory;

import android.content.Context;

import app.alarm.dialog.AlarmNotifier;
import app.alarm.usecase.ComputeNextAlarmTimeUseCase;
import com.brivirel.gm.alarm.impl.TimeProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ProvideNextAlarmNotifierFactory implements Factory<AlarmNotifier> {
    private final Provider<Context> contextProvider;
    private final Provider<ComputeNextAlarmTimeUseCase> computeNextAlarmTimeUseCaseProvider;
    /**
     * The io and main schedulers share the type Provider<Scheduler>, so only their constructor
     * position tells them apart. Swapping them in a call to create or the constructor would still
     * compile and would hand the notifier the main scheduler where it expects the io one, and the
     * reverse.
     */
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<TimeProvider> timeProviderProvider;

    public ProvideNextAlarmNotifierFactory(Provider<Context> contextProvider, Provider<ComputeNextAlarmTimeUseCase> computeNextAlarmTimeUseCaseProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<TimeProvider> timeProviderProvider) {
        this.contextProvider = contextProvider;
        this.computeNextAlarmTimeUseCaseProvider = computeNextAlarmTimeUseCaseProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    public static ProvideNextAlarmNotifierFactory create(Provider<Context> contextProvider, Provider<ComputeNextAlarmTimeUseCase> computeNextAlarmTimeUseCaseProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<TimeProvider> timeProviderProvider) {
        return new ProvideNextAlarmNotifierFactory(contextProvider, computeNextAlarmTimeUseCaseProvider, ioSchedulerProvider, mainSchedulerProvider, timeProviderProvider);
    }

    @Override
    public AlarmNotifier get() {
        // The argument order here must match provideNextAlarmNotifier's parameters, which take the
        // io scheduler third and the main scheduler fourth.
        AlarmNotifier nextAlarmNotifier = ServiceModule.provideNextAlarmNotifier((Context) this.contextProvider.get(), (ComputeNextAlarmTimeUseCase) this.computeNextAlarmTimeUseCaseProvider.get(), (Scheduler) this.ioSchedulerProvider.get(), (Scheduler) this.mainSchedulerProvider.get(), (TimeProvider) this.timeProviderProvider.get());
        Preconditions.checkNotNull(nextAlarmNotifier, "Cannot return null from a non-@Nullable @Provides method");
        return nextAlarmNotifier;
    }
}
