/*
 * Sets the five dependency fields of a RingFragment from javax.inject providers. injectMembers
 * fetches one value from each provider and hands it to the static method that assigns the matching
 * field.
 */
package com.brivirel.gm.ring.impl;

import com.brivirel.gm.alarm.impl.TimeProvider;

import app.core.prefs.ScreenLockController;
import app.ui.navigation.MainNavigator;
import app.alarm.edit2.AlarmEditPresenter;
import e.f.a.util.TimeFormatter;

import dagger.MembersInjector;

public final class AlarmRingActivityMembersInjector implements MembersInjector<RingFragment> {
  /**
   * Assigns the TimeProvider to timeProvider. Several method names here do not match the type or
   * field they set.
   */
  public static void injectAlarmState(RingFragment instance, TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

  /**
   * The ScreenLockController lands in screenLockManager.
   */
  public static void injectSettings(RingFragment instance, ScreenLockController screenLockManager) {
    instance.screenLockManager = screenLockManager;
  }

  public static void injectNavigator(RingFragment instance, MainNavigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * The AlarmEditPresenter lands in the fragment's presenter field.
   */
  public static void injectPlayerState(RingFragment instance, AlarmEditPresenter alarmEditPresenter) {
    instance.presenter = alarmEditPresenter;
  }

  /**
   * Sets the fragment's timeFormatter field.
   */
  public static void injectStore(RingFragment instance, TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }

  private final javax.inject.Provider<TimeProvider> timeProviderProvider;
  private final javax.inject.Provider<ScreenLockController> screenLockManagerProvider;
  private final javax.inject.Provider<MainNavigator> navigatorProvider;
  private final javax.inject.Provider<AlarmEditPresenter> alarmEditPresenterProvider;
  private final javax.inject.Provider<TimeFormatter> timeFormatterProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public AlarmRingActivityMembersInjector(javax.inject.Provider<TimeProvider> timeProviderProvider, javax.inject.Provider<ScreenLockController> screenLockManagerProvider, javax.inject.Provider<MainNavigator> navigatorProvider, javax.inject.Provider<AlarmEditPresenter> alarmEditPresenterProvider, javax.inject.Provider<TimeFormatter> timeFormatterProvider) {
    this.timeProviderProvider = timeProviderProvider;
    this.screenLockManagerProvider = screenLockManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.alarmEditPresenterProvider = alarmEditPresenterProvider;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  @Override
  public void injectMembers(RingFragment instance) {
    // Each provider is queried once per call, in field order.
    injectAlarmState(instance, timeProviderProvider.get());
    injectSettings(instance, screenLockManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectPlayerState(instance, alarmEditPresenterProvider.get());
    injectStore(instance, timeFormatterProvider.get());
  }
}
