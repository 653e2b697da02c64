/*
 * Yields a SaveNewAlarmUseCase by passing the AlarmDataSource from its provider to
 * PresenterModule.createSyncObserver. The data source is resolved on every get. A null return from
 * that module method becomes a NullPointerException with the fixed message instead of an injected
 * null.
 */
package app.di.factory;

import app.alarm.usecase.SaveNewAlarmUseCase;
import app.alarm.data.AlarmDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSaveNewAlarmUseCaseFactory implements Factory<SaveNewAlarmUseCase> {
    private final Provider<AlarmDataSource> provider;

    public ProvideSaveNewAlarmUseCaseFactory(Provider<AlarmDataSource> provider) {
        this.provider = provider;
    }

    public static ProvideSaveNewAlarmUseCaseFactory create(Provider<AlarmDataSource> provider) {
        return new ProvideSaveNewAlarmUseCaseFactory(provider);
    }

    @Override
    public SaveNewAlarmUseCase get() {
        return (SaveNewAlarmUseCase) Preconditions.checkNotNull(PresenterModule.createSyncObserver((AlarmDataSource) this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
