/*
 * Sets TimeChangesReceiver's alarm launcher and time formatter from two providers. Each
 * injectMembers call asks both providers again, and the static setters assign the package-private
 * fields without any check.
 */
package com.brivirel.gm.alarm.impl;

import e.f.a.util.TimeFormatter;

public final class TimeChangesReceiverInjector implements dagger.MembersInjector<TimeChangesReceiver> {

    public static void injectAlarmLauncher(TimeChangesReceiver instance, AlarmLauncher newValue) {
        instance.alarmLauncher = newValue;
    }

    public static void injectTimeChangeTracker(TimeChangesReceiver instance, TimeFormatter newValue) {
        instance.timeChangeTracker = newValue;
    }

  private final javax.inject.Provider<AlarmLauncher> alarmLauncherProvider;
  private final javax.inject.Provider<TimeFormatter> timeChangeTrackerProvider;

  public TimeChangesReceiverInjector(javax.inject.Provider<AlarmLauncher> alarmLauncherProvider, javax.inject.Provider<TimeFormatter> timeChangeTrackerProvider) {
    this.alarmLauncherProvider = alarmLauncherProvider;
    this.timeChangeTrackerProvider = timeChangeTrackerProvider;
  }

  /**
   * Both fields are set before onReceive reads them, as long as the app component routes injection
   * here.
   */
  @Override
  public void injectMembers(TimeChangesReceiver instance) {
    injectAlarmLauncher(instance, alarmLauncherProvider.get());
    injectTimeChangeTracker(instance, timeChangeTrackerProvider.get());
  }
}
