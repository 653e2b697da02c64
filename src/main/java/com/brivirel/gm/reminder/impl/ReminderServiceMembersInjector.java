/*
 * Sets the six dependency fields of a ReminderService. injectMembers pulls one value from each
 * stored javax.inject provider and passes it to the matching static method, which assigns a single
 * package-visible field.
 */
package com.brivirel.gm.reminder.impl;

import com.brivirel.gm.alarm.impl.TimeProvider;

import app.alarm.store.AlarmStatusStore;
import app.notification.AlarmNotifier;
import app.main.core.sleeptimer.engine.SleepTimerController;
import app.playlist.TimerSettings;
import app.motion.TrackingStatusHolder;

import dagger.MembersInjector;

public final class ReminderServiceMembersInjector implements MembersInjector<ReminderService> {
  public static void injectAlarmStatusStore(ReminderService instance,
      AlarmStatusStore alarmStatusStore) {
    instance.alarmStatusStore = alarmStatusStore;
  }

  public static void injectNotifier(ReminderService instance, AlarmNotifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectSettings(ReminderService instance, TimerSettings settings) {
    instance.settings = settings;
  }

  public static void injectClock(ReminderService instance, TimeProvider clock) {
    instance.clock = clock;
  }

  /**
   * The TrackingStatusHolder is stored in the field named profileStore. ReminderService reads the
   * tracking status through that field.
   */
  public static void injectProfileStore(ReminderService instance,
      TrackingStatusHolder profileStore) {
    instance.profileStore = profileStore;
  }

  /**
   * The SleepTimerController is stored in premiumStore. ReminderService checks the sleep timer
   * state through that field.
   */
  public static void injectPremiumStore(ReminderService instance,
      SleepTimerController premiumStore) {
    instance.premiumStore = premiumStore;
  }

  /**
   * Providers are kept rather than values, so each injectMembers call fetches its values from them
   * again.
   */
  private final javax.inject.Provider<AlarmStatusStore> alarmStatusStoreProvider;
  private final javax.inject.Provider<AlarmNotifier> notifierProvider;
  private final javax.inject.Provider<TimerSettings> settingsProvider;
  private final javax.inject.Provider<TimeProvider> clockProvider;
  private final javax.inject.Provider<TrackingStatusHolder> profileStoreProvider;
  private final javax.inject.Provider<SleepTimerController> premiumStoreProvider;

  /**
   * Only stores the providers; no provider is called until injectMembers runs.
   */
  public ReminderServiceMembersInjector(javax.inject.Provider<AlarmStatusStore> alarmStatusStoreProvider, javax.inject.Provider<AlarmNotifier> notifierProvider, javax.inject.Provider<TimerSettings> settingsProvider, javax.inject.Provider<TimeProvider> clockProvider, javax.inject.Provider<TrackingStatusHolder> profileStoreProvider, javax.inject.Provider<SleepTimerController> premiumStoreProvider) {
    this.alarmStatusStoreProvider = alarmStatusStoreProvider;
    this.notifierProvider = notifierProvider;
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
    this.profileStoreProvider = profileStoreProvider;
    this.premiumStoreProvider = premiumStoreProvider;
  }

  @Override
  public void injectMembers(ReminderService instance) {
    // All six fields are set in one pass, and no assignment depends on an earlier one.
    injectAlarmStatusStore(instance, alarmStatusStoreProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectClock(instance, clockProvider.get());
    injectProfileStore(instance, profileStoreProvider.get());
    injectPremiumStore(instance, premiumStoreProvider.get());
  }
}
