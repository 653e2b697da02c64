/*
 * Supplies GetAlarmsUseCase by feeding the provider's AlarmDataSource into
 * PresenterModule.createSyncListener each time get() is called.
 */
package app.di.factory;

public final class GetAlarmsUseCaseFactory implements dagger.internal.Factory<app.alarm.usecase.GetAlarmsUseCase> {
    private final javax.inject.Provider<app.alarm.data.AlarmDataSource> provider;

    public GetAlarmsUseCaseFactory(javax.inject.Provider<app.alarm.data.AlarmDataSource> p) {
        provider = p;
    }

    public static GetAlarmsUseCaseFactory create(javax.inject.Provider<app.alarm.data.AlarmDataSource> p) {
        return new GetAlarmsUseCaseFactory(p);
    }

    @Override
    public app.alarm.usecase.GetAlarmsUseCase get() {
        var listener = app.di.factory.PresenterModule.createSyncListener(provider.get());
        // A null use case triggers a NullPointerException with this message, so callers of get()
        // never receive null.
        dagger.internal.Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
        return (app.alarm.usecase.GetAlarmsUseCase) listener;
    }
}
