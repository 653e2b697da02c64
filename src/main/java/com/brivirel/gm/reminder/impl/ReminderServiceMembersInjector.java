package com.brivirel.gm.reminder.impl;

import com.brivirel.gm.alarm.impl.TimeProvider;

import app.alarm.store.AlarmStatusStore;
import app.notification.AlarmNotifier;
import app.main.core.sleeptimer.engine.SleepTimerController;
import app.playlist.TimerSettings;
import app.motion.TrackingStatusHolder;

import dagger.MembersInjector;

/**
 * Static setters that Dagger calls to fill ReminderService's fields. Injection runs in onCreate,
 * before onHandleIntent uses them.
 */
public final class ReminderServiceMembersInjector implements MembersInjector<ReminderService> {
  @Override
  public void injectMembers(ReminderService instance) {
    // Fields are set through the static inject methods.
  }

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

  public static void injectProfileStore(ReminderService instance,
      TrackingStatusHolder profileStore) {
    instance.profileStore = profileStore;
  }

  /**
   * premiumStore holds the SleepTimerController that updateReminder checks for an active sleep
   * timer.
   */
  public static void injectPremiumStore(ReminderService instance,
      SleepTimerController premiumStore) {
    instance.premiumStore = premiumStore;
  }
}
