/*
 * Sets the four dependency fields of a RingService from javax.inject providers. injectMembers
 * takes one value from each provider and passes it to the static method that assigns the field.
 */
package com.brivirel.gm.ring.impl;

import app.alarm.data.AlarmDataSource;
import app.notification.AlarmNotifier;
import com.brivirel.gm.sleep.impl.service.WakeLockHolder;

import dagger.MembersInjector;

public final class RingServiceMembersInjector implements MembersInjector<RingService> {
  public static void injectAlarmPlayer(RingService instance, AlarmPlayer alarmPlayer) {
    instance.alarmPlayer = alarmPlayer;
  }

  public static void injectWakeLock(RingService instance, WakeLockHolder wakeLock) {
    instance.wakeLock = wakeLock;
  }

  public static void injectAlarmRepository(RingService instance,
      AlarmDataSource alarmRepository) {
    instance.alarmRepository = alarmRepository;
  }

  public static void injectNotifier(RingService instance, AlarmNotifier notifier) {
    instance.notifier = notifier;
  }

  private final javax.inject.Provider<AlarmPlayer> alarmPlayerProvider;
  private final javax.inject.Provider<WakeLockHolder> wakeLockProvider;
  private final javax.inject.Provider<AlarmDataSource> alarmRepositoryProvider;
  private final javax.inject.Provider<AlarmNotifier> notifierProvider;

  public RingServiceMembersInjector(javax.inject.Provider<AlarmPlayer> alarmPlayerProvider, javax.inject.Provider<WakeLockHolder> wakeLockProvider, javax.inject.Provider<AlarmDataSource> alarmRepositoryProvider, javax.inject.Provider<AlarmNotifier> notifierProvider) {
    this.alarmPlayerProvider = alarmPlayerProvider;
    this.wakeLockProvider = wakeLockProvider;
    this.alarmRepositoryProvider = alarmRepositoryProvider;
    this.notifierProvider = notifierProvider;
  }

  @Override
  public void injectMembers(RingService instance) {
    // Each call takes a new value from every provider. Calling injectMembers twice on the same
    // service may therefore replace the player, wake lock, repository and notifier.
    injectAlarmPlayer(instance, alarmPlayerProvider.get());
    injectWakeLock(instance, wakeLockProvider.get());
    injectAlarmRepository(instance, alarmRepositoryProvider.get());
    injectNotifier(instance, notifierProvider.get());
  }
}
