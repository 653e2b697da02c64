/*
 * Supplies IntervalPresenter instances by calling ClockModule.provideClock with values pulled from
 * three providers on each get(). The constructor and the static create method only store
 * references. Nothing is cached, and a null result from the module is turned into a
 * NullPointerException.
 */
package app.di.clock;

import android.app.Application;

import app.settings.presenter.IntervalPresenter;
import app.playlist.TimerSettings;

import e.f.a.util.TimeFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClockModuleFactory implements Factory<IntervalPresenter> {
  private final ClockModule module;

  private final Provider<TimerSettings> settingsProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<Application> contextProvider;

  public ClockModuleFactory(
      ClockModule module,
      Provider<TimerSettings> settingsProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<Application> contextProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public IntervalPresenter get() {
    // The providers are asked in the order settings, formatter, Application. provideClock returns
    // a new object, so the null check passes with this module.
    return Preconditions.checkNotNull(
        module.provideClock(settingsProvider.get(), timeFormatterProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClockModuleFactory create(
      ClockModule module,
      Provider<TimerSettings> settingsProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<Application> contextProvider) {
    return new ClockModuleFactory(module, settingsProvider, timeFormatterProvider, contextProvider);
  }
}
