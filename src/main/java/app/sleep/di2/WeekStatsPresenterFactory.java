/*
 * Gives Dagger BaseSnoresPresenter instances by pairing a WeekStatsModule with four providers.
 * Each get pulls one value from each provider, asks the module for a WeekStatsPresenter and
 * rejects a null result.
 */
package app.sleep.di2;

import app.ui.navigation.MainNavigator;
import app.sleep.history.BaseSnoresPresenter;
import app.stats.weekly.WeekStatsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class WeekStatsPresenterFactory implements Factory<BaseSnoresPresenter> {

    private final WeekStatsModule weekStatsModule;
    private final Provider<WeekStatsUseCase> getWeekStatsUseCaseProvider;
    private final Provider<MainNavigator> navigatorProvider;
    /**
     * Both scheduler providers have the type Provider<Scheduler>, so the compiler cannot catch a
     * swap. This one has to sit in third position, and ioSchedulerProvider in fourth.
     */
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<Scheduler> ioSchedulerProvider;

    /**
     * Only stores references, so the scheduler order is fixed here by the caller.
     */
    public WeekStatsPresenterFactory(WeekStatsModule weekStatsModule, Provider<WeekStatsUseCase> getWeekStatsUseCaseProvider, Provider<MainNavigator> navigatorProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider) {
        this.weekStatsModule = weekStatsModule;
        this.getWeekStatsUseCaseProvider = getWeekStatsUseCaseProvider;
        this.navigatorProvider = navigatorProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
    }

    public static WeekStatsPresenterFactory create(WeekStatsModule weekStatsModule, Provider<WeekStatsUseCase> getWeekStatsUseCaseProvider, Provider<MainNavigator> navigatorProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider) {
        return new WeekStatsPresenterFactory(weekStatsModule, getWeekStatsUseCaseProvider, navigatorProvider, mainSchedulerProvider, ioSchedulerProvider);
    }

    @Override
    public BaseSnoresPresenter get() {
        // Providers are queried left to right, which sends mainSchedulerProvider into the
        // mainScheduler slot and ioSchedulerProvider into the ioScheduler slot.
        BaseSnoresPresenter proxyProvideWeekStatsPresenter = weekStatsModule.provideWeekStatsPresenter(getWeekStatsUseCaseProvider.get(), navigatorProvider.get(), mainSchedulerProvider.get(), ioSchedulerProvider.get());
        // A null from the module becomes a NullPointerException with this message.
        Preconditions.checkNotNull(proxyProvideWeekStatsPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return proxyProvideWeekStatsPresenter;
    }
}
