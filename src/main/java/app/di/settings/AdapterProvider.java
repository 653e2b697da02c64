/*
 * Has no state of its own: the presenter is built from whatever TimerSettings the caller passes,
 * and is returned as the SleepTimerPresenter interface.
 */
package app.di.settings;

import app.playlist.TimerSettings;
import app.settings.presenter.DefaultSleepTimerPresenter;
import app.settings.presenter.SleepTimerPresenter;

/**
 * Module of the smart wake-up range screen: a new presenter over the shared settings per call.
 */
public final class AdapterProvider {
    public final SleepTimerPresenter provideSleepTimerPresenter(TimerSettings settings) {
        return new DefaultSleepTimerPresenter(settings);
    }
}
