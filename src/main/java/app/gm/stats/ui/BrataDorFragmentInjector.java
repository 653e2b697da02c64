/*
 * Acts as the Dagger members injector for BrataDorFragment. Each injectMembers call takes one
 * value from each provider and writes the time formatter, then the presenter, into the fragment's
 * public fields. The static helpers each assign a single field, and injectMembers uses them.
 */
package app.gm.stats.ui;

import app.sleep.history.SleepDetailPresenter;
import e.f.a.util.TimeFormatter;

public final class BrataDorFragmentInjector implements
    dagger.MembersInjector<BrataDorFragment> {

    public static final void injectTimeFormatter(BrataDorFragment fragment,
                                                 TimeFormatter timeFormatter) {
        fragment.timeFormatter = timeFormatter;
    }

    public static final void injectPresenter(BrataDorFragment fragment,
                                             SleepDetailPresenter presenter) {
    		fragment.presenter = presenter;
    }

  private final javax.inject.Provider<TimeFormatter> timeFormatterProvider;
  private final javax.inject.Provider<SleepDetailPresenter> presenterProvider;

  public BrataDorFragmentInjector(javax.inject.Provider<TimeFormatter> timeFormatterProvider, javax.inject.Provider<SleepDetailPresenter> presenterProvider) {
    this.timeFormatterProvider = timeFormatterProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BrataDorFragment instance) {
    injectTimeFormatter(instance, timeFormatterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
