/*
 * Supplies SetAlarmEnabledUseCase by passing the provider's AlarmDataSource to the static
 * PresenterModule.createSyncPresenter on each get() call.
 */
package app.di.factory;

public final class SetAlarmEnabledUseCaseFactory implements dagger.internal.Factory<app.alarm.usecase.SetAlarmEnabledUseCase> {
    private final javax.inject.Provider<app.alarm.data.AlarmDataSource> provider;

    public SetAlarmEnabledUseCaseFactory(javax.inject.Provider<app.alarm.data.AlarmDataSource> p) {
        provider = p;
    }

    public static SetAlarmEnabledUseCaseFactory create(javax.inject.Provider<app.alarm.data.AlarmDataSource> p) {
        return new SetAlarmEnabledUseCaseFactory(p);
    }

    @Override
    public app.alarm.usecase.SetAlarmEnabledUseCase get() {
        var useCase = app.di.factory.PresenterModule.createSyncPresenter(provider.get());
        // A null use case from the module fails here with a NullPointerException carrying this
        // message.
        dagger.internal.Preconditions.checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return (app.alarm.usecase.SetAlarmEnabledUseCase) useCase;
    }
}
