/*
 * Fills the four public fields of AlarmNotificationActionsReceiver. injectMembers takes one value
 * from each provider and passes it to the matching static setter. The setters can also be called
 * on their own, for example to set a single field in a test.
 */
package com.brivirel.gm.alarm.impl;

import com.brivirel.gm.sleep.impl.service.SleepController;

import sleep.tracker.SleepSession;
import app.motion.TrackingStatusHolder;

public final class AlarmNotificationActionsReceiverInjector implements dagger.MembersInjector<AlarmNotificationActionsReceiver> {

    /**
     * Each setter writes the public field directly and does no check, so a null value leaves the
     * field null until the receiver reads it.
     */
    public static void injectSleepTrackingObserver(AlarmNotificationActionsReceiver instance, TrackingStatusHolder newValue) {
        instance.sleepTrackingObserver = newValue;
    }

    public static void injectSleepServiceLauncher(AlarmNotificationActionsReceiver instance, SleepController newValue) {
        instance.sleepServiceLauncher = newValue;
    }

    public static void injectSleepStatsCollector(AlarmNotificationActionsReceiver instance, SleepSession newValue) {
        instance.sleepStatsCollector = newValue;
    }

    public static void injectAlarmServiceLauncher(AlarmNotificationActionsReceiver instance, AlarmLauncher newValue) {
        instance.alarmServiceLauncher = newValue;
    }

  /**
   * Providers are kept rather than values, so every injectMembers call asks each provider again;
   * whether receivers share instances depends on how the provider was built.
   */
  private final javax.inject.Provider<TrackingStatusHolder> sleepTrackingObserverProvider;
  private final javax.inject.Provider<SleepController> sleepServiceLauncherProvider;
  private final javax.inject.Provider<SleepSession> sleepStatsCollectorProvider;
  private final javax.inject.Provider<AlarmLauncher> alarmServiceLauncherProvider;

  public AlarmNotificationActionsReceiverInjector(javax.inject.Provider<TrackingStatusHolder> sleepTrackingObserverProvider, javax.inject.Provider<SleepController> sleepServiceLauncherProvider, javax.inject.Provider<SleepSession> sleepStatsCollectorProvider, javax.inject.Provider<AlarmLauncher> alarmServiceLauncherProvider) {
    this.sleepTrackingObserverProvider = sleepTrackingObserverProvider;
    this.sleepServiceLauncherProvider = sleepServiceLauncherProvider;
    this.sleepStatsCollectorProvider = sleepStatsCollectorProvider;
    this.alarmServiceLauncherProvider = alarmServiceLauncherProvider;
  }

  /**
   * No field is read between the assignments, so their order has no effect on the result.
   */
  @Override
  public void injectMembers(AlarmNotificationActionsReceiver instance) {
    injectSleepTrackingObserver(instance, sleepTrackingObserverProvider.get());
    injectSleepServiceLauncher(instance, sleepServiceLauncherProvider.get());
    injectSleepStatsCollector(instance, sleepStatsCollectorProvider.get());
    injectAlarmServiceLauncher(instance, alarmServiceLauncherProvider.get());
  }
}
