/*
 * Builds the weekly stats presenter and returns it as a BaseSnoresPresenter.
 */
package app.sleep.di2;

import app.ui.navigation.MainNavigator;
import app.sleep.history.BaseSnoresPresenter;
import app.sleep.history.WeekStatsPresenter;
import app.stats.weekly.WeekStatsUseCase;

import io.reactivex.Scheduler;

public final class WeekStatsModule {

    /**
     * Both schedulers share one type, so only their position tells them apart, and swapping them
     * still compiles.
     */
    public final BaseSnoresPresenter provideWeekStatsPresenter(
            WeekStatsUseCase getWeekStatsUseCase,
            MainNavigator navigator,
            Scheduler mainScheduler,
            Scheduler ioScheduler
    ) {
        return new WeekStatsPresenter(getWeekStatsUseCase, navigator, mainScheduler, ioScheduler);
    }
}
