/*
 * Supplies GetAlarmByIdUseCase. get() takes an AlarmDataSource from the provider and hands it to
 * the static PresenterModule.createSyncJob.
 */
package app.di.factory;

public final class GetAlarmByIdUseCaseFactory implements dagger.internal.Factory<app.alarm.usecase.GetAlarmByIdUseCase> {
    private final javax.inject.Provider<app.alarm.data.AlarmDataSource> provider;

    public GetAlarmByIdUseCaseFactory(javax.inject.Provider<app.alarm.data.AlarmDataSource> p) {
        provider = p;
    }

    public static GetAlarmByIdUseCaseFactory create(javax.inject.Provider<app.alarm.data.AlarmDataSource> p) {
        return new GetAlarmByIdUseCaseFactory(p);
    }

    @Override
    public app.alarm.usecase.GetAlarmByIdUseCase get() {
        var job = app.di.factory.PresenterModule.createSyncJob(provider.get());
        // If createSyncJob returns null, injection fails here with a NullPointerException rather
        // than passing null onward.
        dagger.internal.Preconditions.checkNotNull(job, "Cannot return null from a non-@Nullable @Provides method");
        return (app.alarm.usecase.GetAlarmByIdUseCase) job;
    }
}
