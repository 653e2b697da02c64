/*
 * Dagger members injector that sets the navigator and time formatter fields of a
 * SleepStatsDemoFragment. injectMembers asks each Provider for a value and writes it through the
 * static helpers, which other injection code can also call directly.
 */
package app.gm.stats.ui;

import app.ui.navigation.MainNavigator;
import e.f.a.util.TimeFormatter;

public final class SleepDetailsInjector implements dagger.MembersInjector<SleepStatsDemoFragment> {
    public static void injectNavigator(SleepStatsDemoFragment sleepStatsDemoFragment, MainNavigator navigator) {
        sleepStatsDemoFragment.navigator = navigator;
    }

    public static void injectTimeFormatter(SleepStatsDemoFragment sleepStatsDemoFragment, TimeFormatter timeFormatter) {
        sleepStatsDemoFragment.timeFormatter = timeFormatter;
    }

  private final javax.inject.Provider<MainNavigator> navigatorProvider;
  private final javax.inject.Provider<TimeFormatter> timeFormatterProvider;

  public SleepDetailsInjector(javax.inject.Provider<MainNavigator> navigatorProvider, javax.inject.Provider<TimeFormatter> timeFormatterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  /**
   * Each write is a plain field assignment, so the two injections do not depend on each other and
   * their order does not matter.
   */
  @Override
  public void injectMembers(SleepStatsDemoFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
  }
}
