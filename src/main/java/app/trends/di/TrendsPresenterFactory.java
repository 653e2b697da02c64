/*
 * Gives Dagger TrendsPresenter instances by pairing a TrendsModule with eight providers, one for
 * each parameter of provideTrendsPresenter. Building the factory, whether directly or through
 * create, only stores references and resolves nothing. Each get fetches all inputs in parameter
 * order, hands them to the module and checks the result for null before returning it.
 */
package app.trends.di;

import com.brivirel.gm.alarm.impl.TimeProvider;

import app.core.prefs.SleepPreferences;
import app.ui.navigation.MainNavigator;
import app.premium.PremiumPrefs;
import sleep.session.SleepSessionSource;
import app.stats.weekly.WeekStatsUseCase;
import app.trends.presenter.TrendsPresenter;
import app.sleep.notes.TrendCalculator;
import app.sleep.notes.RenleFenLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrendsPresenterFactory implements Factory<TrendsPresenter> {

    private final TrendsModule trendsModule;
    private final Provider<MainNavigator> navigatorProvider;
    /**
     * The RenleFenLoader from here is passed as the getAvgQualityByRenleFenUseCase argument, in
     * second position.
     */
    private final Provider<RenleFenLoader> avgQualityProvider;
    private final Provider<WeekStatsUseCase> weekStatsProvider;
    /**
     * The SleepSessionSource from here is passed as the getLastSleepUseCase argument, in fourth
     * position.
     */
    private final Provider<SleepSessionSource> lastSleepProvider;
    private final Provider<TrendCalculator> calculateTrendsProvider;
    private final Provider<PremiumPrefs> inAppPrefsProvider;
    private final Provider<SleepPreferences> generalPrefsProvider;
    /**
     * The TimeProvider from here becomes the last module argument.
     */
    private final Provider<TimeProvider> timeProviderProvider;

    /**
     * Stores the module and providers without calling them, so an unbound or failing provider only
     * shows up at the first get.
     */
    public TrendsPresenterFactory(
            TrendsModule trendsModule,
            Provider<MainNavigator> navigatorProvider,
            Provider<RenleFenLoader> avgQualityProvider,
            Provider<WeekStatsUseCase> weekStatsProvider,
            Provider<SleepSessionSource> lastSleepProvider,
            Provider<TrendCalculator> calculateTrendsProvider,
            Provider<PremiumPrefs> inAppPrefsProvider,
            Provider<SleepPreferences> generalPrefsProvider,
            Provider<TimeProvider> timeProviderProvider) {
        this.trendsModule = trendsModule;
        this.navigatorProvider = navigatorProvider;
        this.avgQualityProvider = avgQualityProvider;
        this.weekStatsProvider = weekStatsProvider;
        this.lastSleepProvider = lastSleepProvider;
        this.calculateTrendsProvider = calculateTrendsProvider;
        this.inAppPrefsProvider = inAppPrefsProvider;
        this.generalPrefsProvider = generalPrefsProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    /**
     * Static twin of the constructor that takes the same nine arguments in the same order.
     */
    public static TrendsPresenterFactory create(
            TrendsModule trendsModule,
            Provider<MainNavigator> navigatorProvider,
            Provider<RenleFenLoader> avgQualityProvider,
            Provider<WeekStatsUseCase> weekStatsProvider,
            Provider<SleepSessionSource> lastSleepProvider,
            Provider<TrendCalculator> calculateTrendsProvider,
            Provider<PremiumPrefs> inAppPrefsProvider,
            Provider<SleepPreferences> generalPrefsProvider,
            Provider<TimeProvider> timeProviderProvider) {
        return new TrendsPresenterFactory(
                trendsModule,
                navigatorProvider,
                avgQualityProvider,
                weekStatsProvider,
                lastSleepProvider,
                calculateTrendsProvider,
                inAppPrefsProvider,
                generalPrefsProvider,
                timeProviderProvider);
    }

    /**
     * Every call queries all eight providers and gets a fresh TrendsPresenter2 from the module,
     * so nothing is cached here.
     */
    @Override
    public TrendsPresenter get() {
        // Java evaluates these arguments left to right, so navigatorProvider is queried first and
        // timeProviderProvider last. A provider that throws stops the rest and the module call.
        TrendsPresenter proxyProvideTrendsPresenter =
                trendsModule.provideTrendsPresenter(
                        navigatorProvider.get(),
                        avgQualityProvider.get(),
                        weekStatsProvider.get(),
                        lastSleepProvider.get(),
                        calculateTrendsProvider.get(),
                        inAppPrefsProvider.get(),
                        generalPrefsProvider.get(),
                        timeProviderProvider.get());
        // A null from the module becomes a NullPointerException with this message rather than
        // reaching the caller.
        Preconditions.checkNotNull(proxyProvideTrendsPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return proxyProvideTrendsPresenter;
    }
}
