/*
 * Supplies TimeFormatter objects to Dagger. The factory needs no dependencies, so one static
 * INSTANCE is shared. Each get() still builds a new TimeFormatter through
 * AlarmProviders.provideClock and rejects null.
 */
package app.di.factory;

import e.f.a.util.TimeFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockFactory implements Factory<TimeFormatter> {
    private static final ClockFactory INSTANCE = new ClockFactory();

    public static ClockFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public TimeFormatter get() {
        TimeFormatter timeFormatter = AlarmProviders.provideClock();
        return (TimeFormatter) Preconditions.checkNotNull(timeFormatter, "Cannot return null from a non-@Nullable @Provides method");
    }
}
