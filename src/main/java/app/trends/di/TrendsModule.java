package app.trends.di;

import com.brivirel.gm.alarm.impl.TimeProvider;

import app.core.prefs.SleepPreferences;
import app.ui.navigation.MainNavigator;
import app.premium.PremiumPrefs;
import app.alarm.core.session.usecase.GetLastSleepUseCase;
import app.stats.weekly.WeekStatsUseCase;
import app.trends.presenter.TrendsPresenter;
import app.alarm.core.trends.presenter.TrendsPresenterImpl;
import app.alarm.core.trends.usecase.CalculateTrendsUseCase;
import app.alarm.core.trends.usecase.GetAvgQualityByRenleFenUseCase;

/**
 * Provides the presenter for the trends screen.
 */
public final class TrendsModule {

    /**
     * Constructs a new TrendsPresenterImpl on every call. Arguments pass to its constructor in
     * exactly this order, so reordering parameters means reordering that call too.
     */
    public final TrendsPresenter provideTrendsPresenter(
            MainNavigator navigator,
            GetAvgQualityByRenleFenUseCase getAvgQualityByRenleFenUseCase,
            WeekStatsUseCase getWeekStatsUseCase,
            GetLastSleepUseCase getLastSleepUseCase,
            CalculateTrendsUseCase calculateTrendsUseCase,
            PremiumPrefs inAppPrefs,
            SleepPreferences generalPrefs,
            TimeProvider timeProvider
    ) {
        return new TrendsPresenterImpl(navigator, getAvgQualityByRenleFenUseCase, getWeekStatsUseCase, getLastSleepUseCase, calculateTrendsUseCase, inAppPrefs, generalPrefs, timeProvider);
    }
}
