/*
 * Supplies SleepGoalPresenter by passing two provider values to TimeModule.provideTime on each get
 * call. Its fields are final, and it caches no presenter between calls.
 */
package app.di.time;

import app.playlist.TimerSettings;
import app.settings.presenter.SleepGoalPresenter;
import e.f.a.util.TimeFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TimeFactory implements Factory<SleepGoalPresenter> {
    private final TimeModule module;
    private final Provider<TimerSettings> settingsProvider;
    private final Provider<TimeFormatter> timeFormatterProvider;

    public TimeFactory(TimeModule timeModule, Provider<TimerSettings> settingsProvider, Provider<TimeFormatter> timeFormatterProvider) {
        this.module = timeModule;
        this.settingsProvider = settingsProvider;
        this.timeFormatterProvider = timeFormatterProvider;
    }

    @Override
    public SleepGoalPresenter get() {
        // The settings provider is resolved before the formatter provider. A null from provideTime
        // makes checkNotNull throw NullPointerException with the shown message.
        return Preconditions.checkNotNull(this.module.provideTime(this.settingsProvider.get(), this.timeFormatterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TimeFactory create(TimeModule timeModule, Provider<TimerSettings> settingsProvider, Provider<TimeFormatter> timeFormatterProvider) {
        return new TimeFactory(timeModule, settingsProvider, timeFormatterProvider);
    }
}
