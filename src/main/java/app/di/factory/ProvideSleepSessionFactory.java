/*
 * Hands out one shared factory whose get returns the SleepSession from the no-argument
 * AppModule.provideStats. It throws NullPointerException with the fixed message if that method
 * returns null.
 */
package app.di.factory;

import sleep.tracker.SleepSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSleepSessionFactory implements Factory<SleepSession> {
    private static final ProvideSleepSessionFactory INSTANCE = new ProvideSleepSessionFactory();

    public static ProvideSleepSessionFactory create() {
        return INSTANCE;
    }

    @Override
    public SleepSession get() {
        return (SleepSession) Preconditions.checkNotNull(AppModule.provideStats(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
