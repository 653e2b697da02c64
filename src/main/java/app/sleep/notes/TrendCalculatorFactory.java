/*
 * Dependency-injection factory for TrendCalculator that keeps providers for the sleep repository
 * and the time provider. Each get call pulls an instance from both providers and builds a new
 * calculator, so no calculator is shared between calls.
 */
package app.sleep.notes;

import app.alarm.data.SleepRepository;

import com.brivirel.gm.alarm.impl.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrendCalculatorFactory implements Factory<TrendCalculator>
{
    private final Provider<SleepRepository> daoProvider;
    private final Provider<TimeProvider> timeProviderSource;

    public TrendCalculatorFactory(Provider<SleepRepository> daoProvider, Provider<TimeProvider> timeProviderSource)
    {
        this.daoProvider = daoProvider;
        this.timeProviderSource = timeProviderSource;
    }

    public static TrendCalculatorFactory create(Provider<SleepRepository> daoProvider, Provider<TimeProvider> timeProviderSource)
    {
        return new TrendCalculatorFactory(daoProvider, timeProviderSource);
    }

    @Override
    public TrendCalculator get()
    {
        // Each calculator takes its week start from the time provider's calendar at the moment it
        // is built.
        return new TrendCalculator(daoProvider.get(), timeProviderSource.get());
    }
}
