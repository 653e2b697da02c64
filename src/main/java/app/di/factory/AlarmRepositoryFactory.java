/*
 * Supplies the AlarmStatusListener. On each get() it takes an AlarmNotifier from its provider and
 * passes it to AlarmModule.createAlarmRepository, which wraps it in a new AlarmStatusListenerImpl.
 */
package app.di.factory;

public final class AlarmRepositoryFactory implements dagger.internal.Factory<com.brivirel.gm.alarm.impl.AlarmStatusListener> {
    private final javax.inject.Provider<app.notification.AlarmNotifier> provider;

    public AlarmRepositoryFactory(javax.inject.Provider<app.notification.AlarmNotifier> p) {
        provider = p;
    }

    public static AlarmRepositoryFactory create(javax.inject.Provider<app.notification.AlarmNotifier> p) {
        return new AlarmRepositoryFactory(p);
    }

    @Override
    public com.brivirel.gm.alarm.impl.AlarmStatusListener get() {
        var repository = app.di.factory.AlarmModule.createAlarmRepository(provider.get());
        // A null result stops here with a NullPointerException carrying this message.
        dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return (com.brivirel.gm.alarm.impl.AlarmStatusListener) repository;
    }
}
