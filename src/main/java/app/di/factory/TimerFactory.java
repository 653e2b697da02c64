package app.di.factory;

import e.f.a.util.LongHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimerFactory implements Factory<LongHolder> {
    private static final TimerFactory INSTANCE = new TimerFactory();

    public static TimerFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public LongHolder get() {
        // Delegates to the module on every get(). A null holder throws NullPointerException
        // instead of being injected.
        LongHolder longHolder = ServiceModule.provideLongHolder();
        return (LongHolder) Preconditions.checkNotNull(longHolder, "Cannot return null from a non-@Nullable @Provides method");
    }
}
