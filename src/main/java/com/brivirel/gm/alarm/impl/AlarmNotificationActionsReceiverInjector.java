package com.brivirel.gm.alarm.impl;

import com.brivirel.gm.sleep.impl.service.SleepController;

import sleep.tracker.SleepSession;
import app.motion.TrackingStatusHolder;

/**
 * Each method assigns one field of AlarmNotificationActionsReceiver. onReceive reads these fields,
 * so all must be set by the app component's inject call before any action is handled.
 */
public final class AlarmNotificationActionsReceiverInjector implements dagger.MembersInjector<AlarmNotificationActionsReceiver> {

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


}
