package app.sleep.ui;

import app.playlist.TimerSettings;
import e.f.a.util.TimeFormatter;
import dagger.MembersInjector;

/**
 * Fills SleepTrackerPanel's timeFormatter and settings fields exactly as given.
 */
public final class TimerPresenter_MembersInjector2 implements
        MembersInjector<SleepTrackerPanel> {

  public static void injectTimeFormatter(SleepTrackerPanel instance, TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;

  }

  public static void injectSettings(SleepTrackerPanel instance, TimerSettings settings) {
    instance.settings = settings;
  }

    @Override
    public void injectMembers(SleepTrackerPanel instance) {
        // Fields are set through the static inject methods.
    }
}
