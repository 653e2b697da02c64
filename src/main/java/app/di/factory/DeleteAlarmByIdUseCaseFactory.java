/*
 * Supplies DeleteAlarmByIdUseCase by passing the AlarmDataSource from its provider to the static
 * PresenterModule.createSyncTask on each get() call.
 */
package app.di.factory;

public final class DeleteAlarmByIdUseCaseFactory implements dagger.internal.Factory<app.alarm.usecase.DeleteAlarmByIdUseCase> {
    private final javax.inject.Provider<app.alarm.data.AlarmDataSource> provider;

    public DeleteAlarmByIdUseCaseFactory(javax.inject.Provider<app.alarm.data.AlarmDataSource> p) {
        provider = p;
    }

    public static DeleteAlarmByIdUseCaseFactory create(javax.inject.Provider<app.alarm.data.AlarmDataSource> p) {
        return new DeleteAlarmByIdUseCaseFactory(p);
    }

    @Override
    public app.alarm.usecase.DeleteAlarmByIdUseCase get() {
        // The get-by-id, get-all, set-enabled and update use-case factories take the same
        // AlarmDataSource input; only the PresenterModule method differs.
        var preset = app.di.factory.PresenterModule.createSyncTask(provider.get());
        dagger.internal.Preconditions.checkNotNull(preset, "Cannot return null from a non-@Nullable @Provides method");
        return (app.alarm.usecase.DeleteAlarmByIdUseCase) preset;
    }
}
