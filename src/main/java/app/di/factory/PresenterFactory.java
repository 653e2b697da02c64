/*
 * Supplies SleepDataSource objects, which SleepModule builds from an AlarmRepository, an
 * AlarmTimeDataSource, a SleepAnalyzer and an RxJava Scheduler. get() resolves the four providers
 * in that order and forwards them to the static create. create can also be called directly when
 * the dependencies are already at hand. A null from the module method becomes a
 * NullPointerException.
 */
package app.di.factory;

import app.alarm.data.AlarmRepository;
import app.alarm.data.AlarmTimeDataSource;
import app.sleep.analysis.SleepAnalyzer;
import app.sleep.analysis.SleepDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<SleepDataSource> {

    /**
     * Arguments pass straight through to SleepModule.provideSleepDataSource in the same positions.
     * All four parameter types differ, so a swapped argument fails to compile.
     */
    public static SleepDataSource create(AlarmRepository alarmRepository, AlarmTimeDataSource alarmTimeDataSource, SleepAnalyzer sleepAnalyzer, io.reactivex.Scheduler context) {
        SleepDataSource sleepDataSource = SleepModule.provideSleepDataSource(alarmRepository, alarmTimeDataSource, sleepAnalyzer, context);
        return (SleepDataSource) Preconditions.checkNotNull(sleepDataSource, "Cannot return null from a non-@Nullable @Provides method");
    }

    private final javax.inject.Provider<AlarmRepository> alarmRepositoryProvider;
    private final javax.inject.Provider<AlarmTimeDataSource> alarmTimeDataSourceProvider;
    private final javax.inject.Provider<SleepAnalyzer> sleepAnalyzerProvider;
    /**
     * Despite its name, this provider supplies the io.reactivex.Scheduler passed as the last
     * argument of create.
     */
    private final javax.inject.Provider<io.reactivex.Scheduler> contextProvider;

    public PresenterFactory(javax.inject.Provider<AlarmRepository> alarmRepositoryProvider, javax.inject.Provider<AlarmTimeDataSource> alarmTimeDataSourceProvider, javax.inject.Provider<SleepAnalyzer> sleepAnalyzerProvider, javax.inject.Provider<io.reactivex.Scheduler> contextProvider) {
        this.alarmRepositoryProvider = alarmRepositoryProvider;
        this.alarmTimeDataSourceProvider = alarmTimeDataSourceProvider;
        this.sleepAnalyzerProvider = sleepAnalyzerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SleepDataSource get() {
        // All four providers are resolved on every call, and SleepModule.provideSleepDataSource
        // runs each time. This class keeps no result.
        return create(alarmRepositoryProvider.get(), alarmTimeDataSourceProvider.get(), sleepAnalyzerProvider.get(), contextProvider.get());
    }
}
