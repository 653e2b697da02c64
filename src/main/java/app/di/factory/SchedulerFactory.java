package app.di.factory;

import android.content.Context;

public final class SchedulerFactory implements dagger.internal.Factory<app.snore.audio.RecorderSink> {
    /**
     * This factory is stateless. It builds a RecorderSink from SleepModule with a Context and
     * TimeProvider, and rejects null.
     */
    public static app.snore.audio.RecorderSink provide(Context p0, com.brivirel.gm.alarm.impl.TimeProvider p1) {
        var sink = app.di.factory.SleepModule.provideRecorderSink(p0, p1);
        dagger.internal.Preconditions.checkNotNull(sink, "Cannot return null from a non-@Nullable @Provides method");
        return (app.snore.audio.RecorderSink) sink;
    }
}
