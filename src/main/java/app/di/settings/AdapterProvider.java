package app.di.settings;

import app.playlist.TimerSettings;
import app.settings.presenter.DefaultSleepTimerPresenter;
import app.settings.presenter.SleepTimerPresenter;

/**
 * Module of the wake-up range screen (WakeUpRangeFragment): it makes the screen's presenter.
 */
public final class AdapterProvider {

    public final SleepTimerPresenter provideSleepTimerPresenter(TimerSettings settings) {
        return new DefaultSleepTimerPresenter(settings);
    }
}
