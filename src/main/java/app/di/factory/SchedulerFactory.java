/*
 * Supplies a RecorderSink that SleepModule.provideRecorderSink builds from a Context and a
 * TimeProvider. The static provide method holds the null check and cast, and get() resolves both
 * providers and delegates to it. TaskFactory takes a RecorderSink as its third input.
 */
package app.di.factory;

import android.content.Context;

public final class SchedulerFactory implements dagger.internal.Factory<app.snore.audio.RecorderSink> {
    public static app.snore.audio.RecorderSink provide(Context p0, com.brivirel.gm.alarm.impl.TimeProvider p1) {
        var sink = app.di.factory.SleepModule.provideRecorderSink(p0, p1);
        dagger.internal.Preconditions.checkNotNull(sink, "Cannot return null from a non-@Nullable @Provides method");
        return (app.snore.audio.RecorderSink) sink;
    }

    private final javax.inject.Provider<Context> p0Provider;
    private final javax.inject.Provider<com.brivirel.gm.alarm.impl.TimeProvider> p1Provider;

    public SchedulerFactory(javax.inject.Provider<Context> p0Provider, javax.inject.Provider<com.brivirel.gm.alarm.impl.TimeProvider> p1Provider) {
        this.p0Provider = p0Provider;
        this.p1Provider = p1Provider;
    }

    @Override
    public app.snore.audio.RecorderSink get() {
        // The Context is resolved before the TimeProvider.
        return provide(p0Provider.get(), p1Provider.get());
    }
}
