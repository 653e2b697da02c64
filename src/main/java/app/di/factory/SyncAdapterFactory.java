/*
 * Supplies AlarmDataSource objects: get() takes an AlarmMapper from its provider and passes it to
 * AppProviders.provideSyncAdapter. The result is a new RealmAlarmDataSource typed as the
 * interface.
 */
package app.di.factory;

import javax.inject.Provider;

import app.data.mapper.AlarmMapper;
import app.alarm.data.AlarmDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncAdapterFactory implements Factory<AlarmDataSource> {
    private final Provider<AlarmMapper> provider;

    public SyncAdapterFactory(Provider<AlarmMapper> provider) {
        this.provider = provider;
    }

    public static SyncAdapterFactory create(Provider<AlarmMapper> provider) {
        return new SyncAdapterFactory(provider);
    }

    @Override
    public AlarmDataSource get() {
        // Every call resolves the mapper and builds a new data source. ScheduleStoreFactory is one
        // factory that produces AlarmMapper instances.
        AlarmDataSource alarmDataSource = AppProviders.provideSyncAdapter(this.provider.get());
        return (AlarmDataSource) Preconditions.checkNotNull(alarmDataSource, "Cannot return null from a non-@Nullable @Provides method");
    }
}
