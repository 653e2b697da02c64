package com.brivirel.gm.ring.impl;

import com.brivirel.gm.alarm.impl.TimeProvider;

import app.core.prefs.ScreenLockController;
import app.ui.navigation.MainNavigator;
import app.alarm.edit2.AlarmEditPresenter;
import e.f.a.util.TimeFormatter;

import dagger.MembersInjector;

/**
 * Injects RingFragment. Each method sets the field named by its parameter, not by the method name;
 * for example, injectStore sets timeFormatter.
 */
public final class AlarmRingActivityMembersInjector implements MembersInjector<RingFragment> {
  public static void injectAlarmState(RingFragment instance, TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

  public static void injectSettings(RingFragment instance, ScreenLockController screenLockManager) {
    instance.screenLockManager = screenLockManager;
  }

  public static void injectNavigator(RingFragment instance, MainNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPlayerState(RingFragment instance, AlarmEditPresenter alarmEditPresenter) {
    instance.presenter = alarmEditPresenter;
  }

  public static void injectStore(RingFragment instance, TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }
}
