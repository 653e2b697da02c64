package app.sleep.ui;

import app.sleep.view.BasePresenter;
import com.brivirel.gm.alarm.impl.TimeProvider;
import e.f.a.util.TimeFormatter;
import dagger.MembersInjector;

/**
 * Despite the class name, the target is SleepTrackerFragment. Its presenter, helper, formatter and
 * time provider fields must stay reachable from this package.
 */
public final class TimerPresenter_MembersInjector implements MembersInjector<SleepTrackerFragment> {

  public static void injectPresenter(SleepTrackerFragment instance, BasePresenter presenter) {
    instance.presenter= presenter;
  }

  public static void injectPlayerViewHelper(SleepTrackerFragment instance, VolumeSeekPresenter playerViewHelper) {
    instance.playerViewHelper = playerViewHelper;
  }

  public static void injectTimeFormatter(SleepTrackerFragment instance, TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }

  public static void injectSleepTrackerViewHelper(SleepTrackerFragment instance, SleepTrackerPanel sleepTrackerViewHelper) {
    instance.sleepTrackerViewHelper = sleepTrackerViewHelper;
  }
  public static void injectTimeProvider(SleepTrackerFragment instance, TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

    @Override
    public void injectMembers(SleepTrackerFragment instance) {
        // Fields are set through the static inject methods.
    }
}
