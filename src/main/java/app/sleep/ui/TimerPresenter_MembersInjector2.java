/*
 * Dagger members injector that sets the time formatter and timer settings fields of a
 * SleepTrackerPanel after construction. injectMembers fetches one value from each stored provider
 * and writes it through the matching static setter, formatter first, then settings.
 */
package app.sleep.ui;

import app.playlist.TimerSettings;
import e.f.a.util.TimeFormatter;
import dagger.MembersInjector;

public final class TimerPresenter_MembersInjector2 implements
        MembersInjector<SleepTrackerPanel> {

  public static void injectTimeFormatter(SleepTrackerPanel instance, TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;

  }

  public static void injectSettings(SleepTrackerPanel instance, TimerSettings settings) {
    instance.settings = settings;
  }

  private final javax.inject.Provider<TimeFormatter> timeFormatterProvider;
  private final javax.inject.Provider<TimerSettings> settingsProvider;

  /**
   * Both providers are kept and queried on each injectMembers call, not once here.
   */
  public TimerPresenter_MembersInjector2(javax.inject.Provider<TimeFormatter> timeFormatterProvider, javax.inject.Provider<TimerSettings> settingsProvider) {
    this.timeFormatterProvider = timeFormatterProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(SleepTrackerPanel instance) {
    injectTimeFormatter(instance, timeFormatterProvider.get());
    injectSettings(instance, settingsProvider.get());
  }
}
