/*
 * Builds AlarmRepository instances for Dagger injection. It holds one provider for each of the
 * three dependencies and asks each provider for a value on every get call, so whether those
 * dependencies are shared depends on how the providers are scoped. The static create method only
 * wraps the given providers in a new factory.
 */
package app.main.core.alarm.alarmrepo;

import com.brivirel.gm.alarm.impl.TimeProvider;

import app.alarm.data.AlarmDataSource;
import app.alarm.store.AlarmStatusStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlarmRepositoryFactory implements Factory<AlarmRepository> {

    private final Provider<TimeProvider> clockProvider;
    private final Provider<AlarmDataSource> statusProvider;
    private final Provider<AlarmStatusStore> storeProvider;

    public AlarmRepositoryFactory(Provider<TimeProvider> clockProvider, Provider<AlarmDataSource> statusProvider, Provider<AlarmStatusStore> storeProvider){

        this.clockProvider = clockProvider;
        this.statusProvider = statusProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public AlarmRepository get() {
        return new AlarmRepository(clockProvider.get(), statusProvider.get(), storeProvider.get());
    }

    public static AlarmRepositoryFactory create(Provider<TimeProvider> clockProvider, Provider<AlarmDataSource> statusProvider, Provider<AlarmStatusStore> storeProvider) {
        return new AlarmRepositoryFactory(clockProvider, statusProvider, storeProvider);
    }
}
