/*
 * Sets AlarmService's wake lock holder, alarm controller and notifier from providers. The service
 * fields are package-private, so these setters live in the same package. Each injectMembers call
 * asks every provider once.
 */
package com.brivirel.gm.alarm.impl;

import com.brivirel.gm.sleep.impl.service.WakeLockHolder;

import e.f.a.a.alarmcontrol.AlarmController;
import app.notification.AlarmNotifier;

public final class AlarmServiceInjector implements dagger.MembersInjector<AlarmService> {

    public static void injectSleepTrackingController(AlarmService instance, WakeLockHolder newValue) {
        instance.sleepTrackingController = newValue;
    }

    public static void injectAlarmController(AlarmService instance, AlarmController newValue) {
        instance.alarmController = newValue;
    }

    public static void injectAlarmNotifier(AlarmService instance, AlarmNotifier newValue) {
        instance.alarmNotifier = newValue;
    }

  private final javax.inject.Provider<WakeLockHolder> sleepTrackingControllerProvider;
  private final javax.inject.Provider<AlarmController> alarmControllerProvider;
  private final javax.inject.Provider<AlarmNotifier> alarmNotifierProvider;

  public AlarmServiceInjector(javax.inject.Provider<WakeLockHolder> sleepTrackingControllerProvider, javax.inject.Provider<AlarmController> alarmControllerProvider, javax.inject.Provider<AlarmNotifier> alarmNotifierProvider) {
    this.sleepTrackingControllerProvider = sleepTrackingControllerProvider;
    this.alarmControllerProvider = alarmControllerProvider;
    this.alarmNotifierProvider = alarmNotifierProvider;
  }

  /**
   * AlarmService calls acquire on sleepTrackingController right after injecting in onCreate, so
   * that provider must return a usable value.
   */
  @Override
  public void injectMembers(AlarmService instance) {
    injectSleepTrackingController(instance, sleepTrackingControllerProvider.get());
    injectAlarmController(instance, alarmControllerProvider.get());
    injectAlarmNotifier(instance, alarmNotifierProvider.get());
  }
}
