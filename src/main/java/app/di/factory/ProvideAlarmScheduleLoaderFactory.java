/*
 * Supplies an AlarmScheduleLoader by passing the current ItemDataSource and TimeProvider to
 * PresenterModule.createTimerPresenter. Both providers are read on every get call. The result is
 * returned only after a null check, which throws NullPointerException with the fixed message if
 * the module method returns null.
 */
package app.di.factory;

import app.alarm.data.ItemDataSource;
import app.alarm.schedule.AlarmScheduleLoader;
import com.brivirel.gm.alarm.impl.TimeProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAlarmScheduleLoaderFactory implements Factory<AlarmScheduleLoader> {
    private final Provider<ItemDataSource> itemDataSourceProvider;
    private final Provider<TimeProvider> timeProvider;

    public ProvideAlarmScheduleLoaderFactory(Provider<ItemDataSource> itemDataSourceProvider, Provider<TimeProvider> timeProvider) {
        this.itemDataSourceProvider = itemDataSourceProvider;
        this.timeProvider = timeProvider;
    }

    public static ProvideAlarmScheduleLoaderFactory create(Provider<ItemDataSource> itemDataSource,
                                                           Provider<TimeProvider> timeProvider) {
        return new ProvideAlarmScheduleLoaderFactory(itemDataSource, timeProvider);
    }

    @Override
    public AlarmScheduleLoader get() {
        // checkNotNull returns its argument unchanged, so the cast only matches the declared
        // return type.
        return (AlarmScheduleLoader) Preconditions.checkNotNull(PresenterModule.createTimerPresenter(this.itemDataSourceProvider.get(), this.timeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
