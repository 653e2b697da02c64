/*
 * Creates an IntervalPresenter by constructing a DefaultIntervalPresenter from timer settings, a
 * time formatter and the Application. It returns a new object on each call, and the module keeps
 * no state.
 */
package app.di.clock;

import android.app.Application;

import app.settings.presenter.DefaultIntervalPresenter;
import app.settings.presenter.IntervalPresenter;
import app.playlist.TimerSettings;

import e.f.a.util.TimeFormatter;

public final class ClockModule {

  public final IntervalPresenter provideClock(TimerSettings settings,
                                              TimeFormatter timeFormatter,
                                              Application context) {
    return new DefaultIntervalPresenter(settings, timeFormatter, context);
  }
}
