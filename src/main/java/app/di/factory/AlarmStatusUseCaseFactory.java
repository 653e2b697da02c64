/*
 * Supplies AlarmStatusUseCase through an instance method of PresenterModule, so it must be given a
 * module object rather than calling a static method. get() pulls an AlarmStatusStore and passes it
 * to createSyncHelper.
 */
package app.di.factory;

public final class AlarmStatusUseCaseFactory implements dagger.internal.Factory<app.playlist.usecase.AlarmStatusUseCase> {
    private final PresenterModule module;
    private final javax.inject.Provider<app.alarm.store.AlarmStatusStore> provider;

    public AlarmStatusUseCaseFactory(PresenterModule module, javax.inject.Provider<app.alarm.store.AlarmStatusStore> p) {
        this.module = module;
        provider = p;
    }

    public static AlarmStatusUseCaseFactory create(PresenterModule module, javax.inject.Provider<app.alarm.store.AlarmStatusStore> p) {
        return new AlarmStatusUseCaseFactory(module, p);
    }

    @Override
    public app.playlist.usecase.AlarmStatusUseCase get() {
        // createSyncHelper is not static, so it runs on whichever module object was passed to
        // create().
        var useCase = module.createSyncHelper(provider.get());
        dagger.internal.Preconditions.checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return (app.playlist.usecase.AlarmStatusUseCase) useCase;
    }
}
