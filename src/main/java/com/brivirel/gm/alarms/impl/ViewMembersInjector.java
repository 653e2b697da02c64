/*
 * Puts nine dependencies into an AlarmsFragment's fields, as a Dagger MembersInjector. The
 * constructor stores one javax.inject.Provider per dependency. injectMembers asks each provider
 * for an instance and hands it to the matching static inject method, which assigns it straight to
 * the fragment field. The static methods can also be called on their own to set a single field.
 */
package com.brivirel.gm.alarms.impl;

import com.brivirel.gm.alarm.impl.TimeProvider;

import app.alarm.edit.BaseAlarmPresenter;
import app.main.core.alarm.alarmrepo.AlarmRepository;
import app.playlist.TimerSettings;
import app.sleep.alarm.AlarmTimings;
import app.ui.navigation.MainNavigator;
import e.f.a.util.PermissionHelper;
import e.f.a.util.TimeFormatter;

public final class ViewMembersInjector implements dagger.MembersInjector<AlarmsFragment> {
  /**
   * The static setters write fields directly, so those AlarmsFragment fields must be visible
   * within this package, not private.
   */
  public static void injectTimeProvider(AlarmsFragment instance, TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

  public static void injectAlarmsViewHelper(AlarmsFragment instance,
      ExpandableWeatherController alarmsViewHelper) {
    instance.alarmsViewHelper = alarmsViewHelper;
  }

  public static void injectEventTracker(AlarmsFragment instance, AlarmRepository eventTracker) {
    instance.eventTracker = eventTracker;
  }

  /**
   * The parameter and provider carry the suffix 2, but the field written is presenter.
   */
  public static void injectPresenter2(AlarmsFragment instance, BaseAlarmPresenter presenter2) {
    instance.presenter = presenter2;
  }

  public static void injectNavigator(AlarmsFragment instance, MainNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSettings(AlarmsFragment instance, TimerSettings settings) {
    instance.settings = settings;
  }

  public static void injectAppConfig(AlarmsFragment instance, AlarmTimings appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectPermissionUtil(AlarmsFragment instance, PermissionHelper permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  public static void injectTimeFormatter(AlarmsFragment instance, TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }

  /**
   * Kept in the same order as the constructor parameters and the calls in injectMembers.
   */
  private final javax.inject.Provider<TimeProvider> timeProviderProvider;
  private final javax.inject.Provider<ExpandableWeatherController> alarmsViewHelperProvider;
  private final javax.inject.Provider<app.main.core.alarm.alarmrepo.AlarmRepository> eventTrackerProvider;
  private final javax.inject.Provider<BaseAlarmPresenter> presenter2Provider;
  private final javax.inject.Provider<MainNavigator> navigatorProvider;
  private final javax.inject.Provider<TimerSettings> settingsProvider;
  private final javax.inject.Provider<AlarmTimings> appConfigProvider;
  private final javax.inject.Provider<PermissionHelper> permissionUtilProvider;
  private final javax.inject.Provider<TimeFormatter> timeFormatterProvider;

  /**
   * Each provider is only stored here; nothing is fetched until injectMembers runs.
   */
  public ViewMembersInjector(javax.inject.Provider<TimeProvider> timeProviderProvider, javax.inject.Provider<ExpandableWeatherController> alarmsViewHelperProvider, javax.inject.Provider<app.main.core.alarm.alarmrepo.AlarmRepository> eventTrackerProvider, javax.inject.Provider<BaseAlarmPresenter> presenter2Provider, javax.inject.Provider<MainNavigator> navigatorProvider, javax.inject.Provider<TimerSettings> settingsProvider, javax.inject.Provider<AlarmTimings> appConfigProvider, javax.inject.Provider<PermissionHelper> permissionUtilProvider, javax.inject.Provider<TimeFormatter> timeFormatterProvider) {
    this.timeProviderProvider = timeProviderProvider;
    this.alarmsViewHelperProvider = alarmsViewHelperProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.presenter2Provider = presenter2Provider;
    this.navigatorProvider = navigatorProvider;
    this.settingsProvider = settingsProvider;
    this.appConfigProvider = appConfigProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  @Override
  public void injectMembers(AlarmsFragment instance) {
    // Each get() happens at injection time, and whether it yields a new or shared object depends
    // on how the binding is scoped. Fields are written in this fixed order, so a provider that
    // throws leaves the later fields unset.
    injectTimeProvider(instance, timeProviderProvider.get());
    injectAlarmsViewHelper(instance, alarmsViewHelperProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectPresenter2(instance, presenter2Provider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
  }
}
