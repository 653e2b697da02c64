/*
 * Supplies AlarmMapper objects through one static INSTANCE, since no dependencies are needed. Each
 * get() returns a new mapper from AppProviders.provideSyncState, the same type that
 * SyncAdapterFactory passes to provideSyncAdapter.
 */
package app.di.factory;

import app.data.mapper.AlarmMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleStoreFactory implements Factory<AlarmMapper> {
    private static final ScheduleStoreFactory INSTANCE = new ScheduleStoreFactory();

    public static ScheduleStoreFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public AlarmMapper get() {
        AlarmMapper syncState = AppProviders.provideSyncState();
        return (AlarmMapper) Preconditions.checkNotNull(syncState, "Cannot return null from a non-@Nullable @Provides method");
    }
}
