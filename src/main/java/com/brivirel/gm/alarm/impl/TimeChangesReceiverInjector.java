package com.brivirel.gm.alarm.impl;

import e.f.a.util.TimeFormatter;

/**
 * Sets the two fields onReceive uses, both needed before alarms are refreshed.
 */
public final class TimeChangesReceiverInjector implements dagger.MembersInjector<TimeChangesReceiver> {

    public static void injectAlarmLauncher(TimeChangesReceiver instance, AlarmLauncher newValue) {
        instance.alarmLauncher = newValue;
    }

    public static void injectTimeChangeTracker(TimeChangesReceiver instance, TimeFormatter newValue) {
        instance.timeChangeTracker = newValue;
    }


}
