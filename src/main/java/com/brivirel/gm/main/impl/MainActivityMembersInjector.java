/*
 * Fills the injectable fields of a MainActivity from sixteen javax.inject providers. The
 * constructor only stores one provider per dependency. injectMembers then asks each provider for a
 * value and hands it to the matching static inject method, which assigns exactly one field.
 * Fourteen fields receive an instance directly. The two use-case fields receive a dagger Lazy
 * instead, so those objects are only built when the activity first calls get() on them.
 */
package com.brivirel.gm.main.impl;

import com.brivirel.gm.alarm.impl.AlarmLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.ring.impl.RingStateHolder;
import com.brivirel.gm.sleep.impl.service.SleepController;

import app.alarm.dialog.WeekDaysFormatter;
import app.alarm.list.AlarmListPresenter;
import app.core.prefs.ScreenLockController;
import app.core.prefs.SleepPreferences;
import app.premium.PremiumPrefs;
import app.reminder.ReminderServiceLauncher;
import sleep.tracker.SleepSession;
import app.stats.weekly.GetSleepsWithNotesUseCase;
import app.motion.TrackingStatusHolder;
import sleep.session.SleepSessionSource;
import e.f.a.util.LongHolder;
import e.f.a.util.TimeFormatter;

import dagger.Lazy;
import dagger.MembersInjector;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {

  /**
   * Assigns the AlarmLauncher to the activity's alarmServiceLauncher field. Method names here
   * often differ from the field they set, so trace a dependency by its field rather than by the
   * method name.
   */
  public static void injectAlarmController(MainActivity instance, AlarmLauncher alarmServiceLauncher) {
    instance.alarmServiceLauncher = alarmServiceLauncher;
  }

  public static void injectAlarmHelper(MainActivity instance, TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

  /**
   * The RingStateHolder is stored in the field named ringingObserver.
   */
  public static void injectRingStateHolder(MainActivity instance, RingStateHolder ringingObserver) {
    instance.ringingObserver = ringingObserver;
  }

  /**
   * The SleepController lands in sleepServiceLauncher.
   */
  public static void injectSleepController(MainActivity instance,
      SleepController sleepServiceLauncher) {
    instance.sleepServiceLauncher = sleepServiceLauncher;
  }

  public static void injectWeekDaysFormatter(MainActivity instance,
      WeekDaysFormatter daysSummaryHelper) {
    instance.daysSummaryHelper = daysSummaryHelper;
  }

  public static void injectSleepSession(MainActivity instance, SleepSession sleepSession) {
    // The SleepSession lands in the field named settingsHelper, not in a field named after the
    // session.
    instance.settingsHelper = sleepSession;
  }

  /**
   * The SleepPreferences instance is stored in generalPrefs.
   */
  public static void injectSettingsStore(MainActivity instance, SleepPreferences generalPrefs) {
    instance.generalPrefs = generalPrefs;
  }

  public static void injectScreenLockController(MainActivity instance,
      ScreenLockController screenLockManager) {
    instance.screenLockManager = screenLockManager;
  }

  /**
   * PremiumPrefs is stored in inAppPrefs.
   */
  public static void injectPremiumPrefs(MainActivity instance, PremiumPrefs inAppPrefs) {
    instance.inAppPrefs = inAppPrefs;
  }

  public static void injectAlarmListPresenter(MainActivity instance,
      AlarmListPresenter alarmListPresenter) {
    // The AlarmListPresenter becomes the activity's presenter field.
    instance.presenter = alarmListPresenter;
  }

  public static void injectReminderServiceLauncher(MainActivity instance,
      ReminderServiceLauncher reminderServiceLauncher) {
    instance.reminderServiceLauncher = reminderServiceLauncher;
  }

  public static void injectTrackingStatusHolder(MainActivity instance,
      TrackingStatusHolder sleepTrackingObserver) {
    // The TrackingStatusHolder is stored in sleepTrackingObserver.
    instance.sleepTrackingObserver = sleepTrackingObserver;
  }

  public static void injectMagicFields(MainActivity instance, LongHolder magicFields) {
    instance.magicFields = magicFields;
  }

  public static void injectTimeFormatter(MainActivity instance, TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }

  public static void injectLastSleepUseCase(MainActivity instance,
      Lazy<SleepSessionSource> lastSleepUseCaseLazy) {
    // Receives a Lazy rather than the SleepSessionSource itself, so the activity must call get()
    // to obtain it. The object is not created at injection time.
    instance.getLastSleepUseCaseLazy = lastSleepUseCaseLazy;
  }

  public static void injectStatisticsProvider(MainActivity instance,
      Lazy<GetSleepsWithNotesUseCase> sleepUseCaseLazy) {
    // Uses the same deferred pattern for GetSleepsWithNotesUseCase, stored as a Lazy in
    // getSleepUseCaseLazy.
    instance.getSleepUseCaseLazy = sleepUseCaseLazy;
  }

  /**
   * For each directly injected field, the provider is called once per injectMembers call. Whether
   * it returns a new or a shared object depends on how that provider was bound.
   */
  private final javax.inject.Provider<AlarmLauncher> alarmServiceLauncherProvider;
  private final javax.inject.Provider<TimeProvider> timeProviderProvider;
  private final javax.inject.Provider<RingStateHolder> ringingObserverProvider;
  private final javax.inject.Provider<SleepController> sleepServiceLauncherProvider;
  private final javax.inject.Provider<WeekDaysFormatter> daysSummaryHelperProvider;
  private final javax.inject.Provider<SleepSession> sleepSessionProvider;
  private final javax.inject.Provider<SleepPreferences> generalPrefsProvider;
  private final javax.inject.Provider<ScreenLockController> screenLockManagerProvider;
  private final javax.inject.Provider<PremiumPrefs> inAppPrefsProvider;
  private final javax.inject.Provider<AlarmListPresenter> alarmListPresenterProvider;
  private final javax.inject.Provider<ReminderServiceLauncher> reminderServiceLauncherProvider;
  private final javax.inject.Provider<TrackingStatusHolder> sleepTrackingObserverProvider;
  private final javax.inject.Provider<LongHolder> magicFieldsProvider;
  private final javax.inject.Provider<TimeFormatter> timeFormatterProvider;
  private final javax.inject.Provider<SleepSessionSource> lastSleepUseCaseLazyProvider;
  private final javax.inject.Provider<GetSleepsWithNotesUseCase> sleepUseCaseLazyProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs, so constructing this
   * class creates none of the dependencies.
   */
  public MainActivityMembersInjector(javax.inject.Provider<AlarmLauncher> alarmServiceLauncherProvider, javax.inject.Provider<TimeProvider> timeProviderProvider, javax.inject.Provider<RingStateHolder> ringingObserverProvider, javax.inject.Provider<SleepController> sleepServiceLauncherProvider, javax.inject.Provider<WeekDaysFormatter> daysSummaryHelperProvider, javax.inject.Provider<SleepSession> sleepSessionProvider, javax.inject.Provider<SleepPreferences> generalPrefsProvider, javax.inject.Provider<ScreenLockController> screenLockManagerProvider, javax.inject.Provider<PremiumPrefs> inAppPrefsProvider, javax.inject.Provider<AlarmListPresenter> alarmListPresenterProvider, javax.inject.Provider<ReminderServiceLauncher> reminderServiceLauncherProvider, javax.inject.Provider<TrackingStatusHolder> sleepTrackingObserverProvider, javax.inject.Provider<LongHolder> magicFieldsProvider, javax.inject.Provider<TimeFormatter> timeFormatterProvider, javax.inject.Provider<SleepSessionSource> lastSleepUseCaseLazyProvider, javax.inject.Provider<GetSleepsWithNotesUseCase> sleepUseCaseLazyProvider) {
    this.alarmServiceLauncherProvider = alarmServiceLauncherProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.ringingObserverProvider = ringingObserverProvider;
    this.sleepServiceLauncherProvider = sleepServiceLauncherProvider;
    this.daysSummaryHelperProvider = daysSummaryHelperProvider;
    this.sleepSessionProvider = sleepSessionProvider;
    this.generalPrefsProvider = generalPrefsProvider;
    this.screenLockManagerProvider = screenLockManagerProvider;
    this.inAppPrefsProvider = inAppPrefsProvider;
    this.alarmListPresenterProvider = alarmListPresenterProvider;
    this.reminderServiceLauncherProvider = reminderServiceLauncherProvider;
    this.sleepTrackingObserverProvider = sleepTrackingObserverProvider;
    this.magicFieldsProvider = magicFieldsProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.lastSleepUseCaseLazyProvider = lastSleepUseCaseLazyProvider;
    this.sleepUseCaseLazyProvider = sleepUseCaseLazyProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Assignments run in this fixed order, with each get() happening just before its field is set.
    // If a provider throws, the earlier fields stay set and the later ones stay untouched.
    injectAlarmController(instance, alarmServiceLauncherProvider.get());
    injectAlarmHelper(instance, timeProviderProvider.get());
    injectRingStateHolder(instance, ringingObserverProvider.get());
    injectSleepController(instance, sleepServiceLauncherProvider.get());
    injectWeekDaysFormatter(instance, daysSummaryHelperProvider.get());
    injectSleepSession(instance, sleepSessionProvider.get());
    injectSettingsStore(instance, generalPrefsProvider.get());
    injectScreenLockController(instance, screenLockManagerProvider.get());
    injectPremiumPrefs(instance, inAppPrefsProvider.get());
    injectAlarmListPresenter(instance, alarmListPresenterProvider.get());
    injectReminderServiceLauncher(instance, reminderServiceLauncherProvider.get());
    injectTrackingStatusHolder(instance, sleepTrackingObserverProvider.get());
    injectMagicFields(instance, magicFieldsProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
    // DoubleCheck.lazy wraps the provider in a Lazy that calls it on the first get() and returns
    // that same instance afterwards. A new wrapper is made on each injectMembers call, so every
    // injected activity gets its own Lazy.
    injectLastSleepUseCase(instance, dagger.internal.DoubleCheck.lazy(lastSleepUseCaseLazyProvider));
    // Applies the same deferred wrapping to the sleeps-with-notes use case.
    injectStatisticsProvider(instance, dagger.internal.DoubleCheck.lazy(sleepUseCaseLazyProvider));
  }
}
