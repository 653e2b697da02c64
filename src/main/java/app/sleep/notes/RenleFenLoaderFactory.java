package app.sleep.notes;

import app.alarm.data.SleepNoteDataSource;
import app.alarm.data.SleepNoteRepository;
import app.alarm.data.SleepRepository;
import app.sleep.alarm.AlarmTimings;

import f.c.c_2;

import h.a.a_2;

/**
 * Factory that builds a new loader on every get() call. Each dependency is read from its provider
 * at that moment, not when the factory is built.
 */
public final class RenleFenLoaderFactory implements c_2<RenleFenLoader> {

    private final a_2<SleepRepository> sleepDaoProvider;
    private final a_2<SleepNoteDataSource> sleepAndRenleFenRelationDaoProvider;
    private final a_2<SleepNoteRepository> sleepNoteDaoProvider;
    private final a_2<AlarmTimings> sleepConfigProvider;

    public RenleFenLoaderFactory(a_2<SleepRepository> sleepDaoProvider, a_2<SleepNoteDataSource> sleepAndRenleFenRelationDaoProvider,
            a_2<SleepNoteRepository> sleepNoteDaoProvider, a_2<AlarmTimings> sleepConfigProvider) {
        this.sleepDaoProvider = sleepDaoProvider;
        this.sleepAndRenleFenRelationDaoProvider = sleepAndRenleFenRelationDaoProvider;
        this.sleepNoteDaoProvider = sleepNoteDaoProvider;
        this.sleepConfigProvider = sleepConfigProvider;
    }

    /**
     * Same as the constructor. It only stores the four providers.
     */
    public static RenleFenLoaderFactory create(a_2<SleepRepository> sleepDaoProvider, a_2<SleepNoteDataSource> sleepAndRenleFenRelationDaoProvider,
            a_2<SleepNoteRepository> sleepNoteDaoProvider, a_2<AlarmTimings> sleepConfigProvider) {
        return new RenleFenLoaderFactory(sleepDaoProvider, sleepAndRenleFenRelationDaoProvider, sleepNoteDaoProvider, sleepConfigProvider);
    }

    @Override
    public RenleFenLoader get() {
        // No instance is cached. Callers that need one shared loader must keep it themselves.
        return new RenleFenLoader(this.sleepDaoProvider.get(), this.sleepAndRenleFenRelationDaoProvider.get(),
                this.sleepNoteDaoProvider.get(), this.sleepConfigProvider.get());
    }
}
