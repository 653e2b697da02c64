package app.trends.di;

import com.brivirel.gm.alarm.impl.TimeProvider;

import app.core.prefs.SleepPreferences;
import app.ui.navigation.MainNavigator;
import app.premium.PremiumPrefs;
import sleep.session.SleepSessionSource;
import app.stats.weekly.WeekStatsUseCase;
import app.trends.presenter.TrendsPresenter;
import app.trends.presenter.TrendsPresenter2;
import app.sleep.notes.TrendCalculator;
import app.sleep.notes.RenleFenLoader;

/**
 * Provides the presenter for the trends screen.
 */
public final class TrendsModule {

    /**
     * Constructs a new TrendsPresenter2 on every call. Arguments pass to its constructor in
     * exactly this order, so reordering parameters means reordering that call too.
     */
    public final TrendsPresenter provideTrendsPresenter(
            MainNavigator navigator,
            RenleFenLoader getAvgQualityByRenleFenUseCase,
            WeekStatsUseCase getWeekStatsUseCase,
            SleepSessionSource getLastSleepUseCase,
            TrendCalculator calculateTrendsUseCase,
            PremiumPrefs inAppPrefs,
            SleepPreferences generalPrefs,
            TimeProvider timeProvider
    ) {
        return new TrendsPresenter2(navigator, getAvgQualityByRenleFenUseCase, getWeekStatsUseCase, getLastSleepUseCase, calculateTrendsUseCase, inAppPrefs, generalPrefs, timeProvider);
    }
}
