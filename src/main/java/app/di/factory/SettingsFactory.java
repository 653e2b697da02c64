/*
 * Supplies LogSink objects through one static INSTANCE, since no dependencies are needed. get()
 * delegates to ServiceModule.provideLogSink and throws a NullPointerException with the message
 * below if it returns null.
 */
package app.di.factory;

import app.util.log.LogSink;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<LogSink> {
    private static final SettingsFactory INSTANCE = new SettingsFactory();

    public static SettingsFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public LogSink get() {
        LogSink sleepSettings = ServiceModule.provideLogSink();
        return (LogSink) Preconditions.checkNotNull(sleepSettings, "Cannot return null from a non-@Nullable @Provides method");
    }
}
