/*
 * Dagger members injector for SleepStatsFragment that fills its four public fields: the sleep
 * session, the history presenter, the permission helper and the time formatter. Each static helper
 * is a single field assignment, and injectMembers calls all four with values from the matching
 * Provider. The fragment throws in onViewCreated if presenter or timeFormatter is still null, so
 * injection must finish before its view is created.
 */
package app.gm.stats.ui;

import app.sleep.history.SleepHistoryPresenter;
import sleep.tracker.SleepSession;
import e.f.a.util.PermissionHelper;
import e.f.a.util.TimeFormatter;

public final class SleepStatsInjector implements dagger.MembersInjector<SleepStatsFragment> {
    public static void injectSleepStatsCollector(SleepStatsFragment sleepStatsFragment, SleepSession sleepSession) {
        sleepStatsFragment.sleepStatsCollector = sleepSession;
    }

    public static void injectPresenter(SleepStatsFragment sleepStatsFragment, SleepHistoryPresenter sleepHistoryPresenter) {
        sleepStatsFragment.presenter = sleepHistoryPresenter;
    }

    public static void injectPermissionUtil(SleepStatsFragment sleepStatsFragment, PermissionHelper permissionHelper) {
        sleepStatsFragment.permissionUtil = permissionHelper;
    }

    public static void injectTimeFormatter(SleepStatsFragment sleepStatsFragment, TimeFormatter timeFormatter) {
        sleepStatsFragment.timeFormatter = timeFormatter;
    }

  /**
   * One Provider per injected field, kept so every injectMembers call can ask for values again.
   */
  private final javax.inject.Provider<SleepSession> sleepSessionProvider;
  private final javax.inject.Provider<SleepHistoryPresenter> sleepHistoryPresenterProvider;
  private final javax.inject.Provider<PermissionHelper> permissionHelperProvider;
  private final javax.inject.Provider<TimeFormatter> timeFormatterProvider;

  public SleepStatsInjector(javax.inject.Provider<SleepSession> sleepSessionProvider, javax.inject.Provider<SleepHistoryPresenter> sleepHistoryPresenterProvider, javax.inject.Provider<PermissionHelper> permissionHelperProvider, javax.inject.Provider<TimeFormatter> timeFormatterProvider) {
    this.sleepSessionProvider = sleepSessionProvider;
    this.sleepHistoryPresenterProvider = sleepHistoryPresenterProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  /**
   * None of the helpers reads another field, so the order of the four writes does not matter.
   */
  @Override
  public void injectMembers(SleepStatsFragment instance) {
    injectSleepStatsCollector(instance, sleepSessionProvider.get());
    injectPresenter(instance, sleepHistoryPresenterProvider.get());
    injectPermissionUtil(instance, permissionHelperProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
  }
}
