/*
 * Supplies UpdateAlarmUseCase by handing the provider's AlarmDataSource to the static
 * PresenterModule.createSyncWorker each time get() runs.
 */
package app.di.factory;

public final class UpdateAlarmUseCaseFactory implements dagger.internal.Factory<app.alarm.usecase.UpdateAlarmUseCase> {
    private final javax.inject.Provider<app.alarm.data.AlarmDataSource> provider;

    public UpdateAlarmUseCaseFactory(javax.inject.Provider<app.alarm.data.AlarmDataSource> p) {
        provider = p;
    }

    public static UpdateAlarmUseCaseFactory create(javax.inject.Provider<app.alarm.data.AlarmDataSource> p) {
        return new UpdateAlarmUseCaseFactory(p);
    }

    @Override
    public app.alarm.usecase.UpdateAlarmUseCase get() {
        var worker = app.di.factory.PresenterModule.createSyncWorker(provider.get());
        // A null worker from the module throws a NullPointerException with this message rather
        // than reaching the cast.
        dagger.internal.Preconditions.checkNotNull(worker, "Cannot return null from a non-@Nullable @Provides method");
        return (app.alarm.usecase.UpdateAlarmUseCase) worker;
    }
}
