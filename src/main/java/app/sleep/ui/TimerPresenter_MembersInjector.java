/*
 * Dagger members injector that fills the five injectable fields of a SleepTrackerFragment after it
 * has been constructed. The constructor stores one provider per field. injectMembers takes one
 * value from each provider and passes it to the matching static setter, in the fixed order
 * presenter, player view helper, time formatter, sleep tracker view helper, time provider. The
 * static setters can also be called alone to set a single field. They write the fragment's fields
 * directly, so those field names and types must match these signatures.
 */
package app.sleep.ui;

import app.sleep.view.BasePresenter;
import com.brivirel.gm.alarm.impl.TimeProvider;
import e.f.a.util.TimeFormatter;
import dagger.MembersInjector;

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

  /**
   * Providers are held instead of values, so each injectMembers call fetches its values at that
   * moment.
   */
  private final javax.inject.Provider<BasePresenter> presenterProvider;
  private final javax.inject.Provider<VolumeSeekPresenter> playerViewHelperProvider;
  private final javax.inject.Provider<TimeFormatter> timeFormatterProvider;
  private final javax.inject.Provider<SleepTrackerPanel> sleepTrackerViewHelperProvider;
  private final javax.inject.Provider<TimeProvider> timeProviderProvider;

  public TimerPresenter_MembersInjector(javax.inject.Provider<BasePresenter> presenterProvider, javax.inject.Provider<VolumeSeekPresenter> playerViewHelperProvider, javax.inject.Provider<TimeFormatter> timeFormatterProvider, javax.inject.Provider<SleepTrackerPanel> sleepTrackerViewHelperProvider, javax.inject.Provider<TimeProvider> timeProviderProvider) {
    this.presenterProvider = presenterProvider;
    this.playerViewHelperProvider = playerViewHelperProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.sleepTrackerViewHelperProvider = sleepTrackerViewHelperProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public void injectMembers(SleepTrackerFragment instance) {
    // Each provider is asked once per injection. A provider that builds new objects therefore
    // gives each fragment its own instances.
    injectPresenter(instance, presenterProvider.get());
    injectPlayerViewHelper(instance, playerViewHelperProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
    injectSleepTrackerViewHelper(instance, sleepTrackerViewHelperProvider.get());
    injectTimeProvider(instance, timeProviderProvider.get());
  }
}
