/*
 * Supplies ListItemMapper objects through one static INSTANCE, since no dependencies are needed.
 * get() returns a new mapper from AppProviders.provideSyncTarget, which is the argument type that
 * selects the ListItemMapper overload of provideSyncClient.
 */
package app.di.factory;

import app.data.mapper.ListItemMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleFactory implements Factory<ListItemMapper> {
    private static final ScheduleFactory INSTANCE = new ScheduleFactory();

    public static ScheduleFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public ListItemMapper get() {
        ListItemMapper syncConfig = AppProviders.provideSyncTarget();
        return (ListItemMapper) Preconditions.checkNotNull(syncConfig, "Cannot return null from a non-@Nullable @Provides method");
    }
}
