package com.brivirel.gm.alarms.impl;

import com.brivirel.gm.alarm.impl.TimeProvider;

import app.alarm.edit.BaseAlarmPresenter;
import app.main.core.alarm.alarmrepo.AlarmRepository;
import app.playlist.TimerSettings;
import app.sleep.alarm.AlarmTimings;
import app.ui.navigation.MainNavigator;
import e.f.a.util.PermissionHelper;
import e.f.a.util.TimeFormatter;

/**
 * Static setters that write each dependency straight into AlarmsFragment fields with no checks, so
 * a null argument leaves the field null. Types differ from the names: eventTracker receives an
 * AlarmScheduler, and appConfig receives an AlarmTimings.
 */
public final class ViewMembersInjector implements dagger.MembersInjector<AlarmsFragment> {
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
}
