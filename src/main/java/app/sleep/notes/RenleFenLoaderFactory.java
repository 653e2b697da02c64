/*
 * Dagger factory that builds a RenleFenLoader from four providers, passing the repositories and
 * alarm timings to its constructor in the same order.
 */
package app.sleep.notes;

import app.alarm.data.SleepNoteDataSource;
import app.alarm.data.SleepNoteRepository;
import app.alarm.data.SleepRepository;
import app.sleep.alarm.AlarmTimings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenleFenLoaderFactory implements Factory<RenleFenLoader> {

    private final Provider<SleepRepository> sleepDaoProvider;
    private final Provider<SleepNoteDataSource> sleepAndRenleFenRelationDaoProvider;
    private final Provider<SleepNoteRepository> sleepNoteDaoProvider;
    private final Provider<AlarmTimings> sleepConfigProvider;

    public RenleFenLoaderFactory(Provider<SleepRepository> sleepDaoProvider, Provider<SleepNoteDataSource> sleepAndRenleFenRelationDaoProvider,
            Provider<SleepNoteRepository> sleepNoteDaoProvider, Provider<AlarmTimings> sleepConfigProvider) {
        this.sleepDaoProvider = sleepDaoProvider;
        this.sleepAndRenleFenRelationDaoProvider = sleepAndRenleFenRelationDaoProvider;
        this.sleepNoteDaoProvider = sleepNoteDaoProvider;
        this.sleepConfigProvider = sleepConfigProvider;
    }

    /**
     * Static entry point that only wraps the providers; nothing is resolved until get is called.
     */
    public static RenleFenLoaderFactory create(Provider<SleepRepository> sleepDaoProvider, Provider<SleepNoteDataSource> sleepAndRenleFenRelationDaoProvider,
            Provider<SleepNoteRepository> sleepNoteDaoProvider, Provider<AlarmTimings> sleepConfigProvider) {
        return new RenleFenLoaderFactory(sleepDaoProvider, sleepAndRenleFenRelationDaoProvider, sleepNoteDaoProvider, sleepConfigProvider);
    }

    @Override
    public RenleFenLoader get() {
        // Each call asks every provider again and returns a fresh loader, so this factory shares
        // no loader between callers. Whether the dependencies themselves are shared depends on the
        // providers.
        return new RenleFenLoader(this.sleepDaoProvider.get(), this.sleepAndRenleFenRelationDaoProvider.get(),
                this.sleepNoteDaoProvider.get(), this.sleepConfigProvider.get());
    }
}
