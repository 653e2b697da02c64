/*
 * Builds a SleepGoalPresenterImpl from timer settings and a time formatter. It keeps no state
 * between calls.
 */
package app.di.time;

import app.playlist.TimerSettings;
import app.settings.presenter.SleepGoalPresenter;
import app.settings.presenter.SleepGoalPresenterImpl;
import e.f.a.util.TimeFormatter;

public final class TimeModule {
    public final SleepGoalPresenter provideTime(TimerSettings settings, TimeFormatter timeFormatter) {
        return new SleepGoalPresenterImpl(settings, timeFormatter);
    }
}
