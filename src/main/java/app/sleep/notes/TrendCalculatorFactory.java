package app.sleep.notes;

import app.alarm.data.SleepRepository;

import com.brivirel.gm.alarm.impl.TimeProvider;

import f.c.c_2;

import h.a.a_2;

/**
 * Each get() resolves both providers at that moment and builds a new TrendCalculator, so no
 * instance is shared between calls.
 */
public final class TrendCalculatorFactory implements c_2<TrendCalculator>
{
    private final a_2<SleepRepository> daoProvider;
    private final a_2<TimeProvider> timeProviderSource;

    public TrendCalculatorFactory(a_2<SleepRepository> daoProvider, a_2<TimeProvider> timeProviderSource)
    {
        this.daoProvider = daoProvider;
        this.timeProviderSource = timeProviderSource;
    }

    public static TrendCalculatorFactory create(a_2<SleepRepository> daoProvider, a_2<TimeProvider> timeProviderSource)
    {
        return new TrendCalculatorFactory(daoProvider, timeProviderSource);
    }

    @Override
    public TrendCalculator get()
    {
        return new TrendCalculator(daoProvider.get(), timeProviderSource.get());
    }
}
