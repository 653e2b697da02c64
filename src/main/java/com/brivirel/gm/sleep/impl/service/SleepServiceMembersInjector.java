/*
 * Dagger members injector that fills the eight package-private dependency fields of SleepService.
 * Each static inject method assigns one field directly, which is why those fields cannot be
 * private. injectMembers calls get on each Provider and applies the values in a fixed order.
 * SleepService.onCreate requests injection before acquiring its wake lock, so every field must be
 * set by the time that call returns.
 */
package com.brivirel.gm.sleep.impl.service;

import com.brivirel.gm.alarm.impl.TimeProvider;

import app.core.prefs.SleepPreferences;
import app.motion.SleepTrackingManager;

import app.notification.AlarmNotifier;

import io.reactivex.Scheduler;

import java.util.concurrent.Executor;

public final class SleepServiceMembersInjector implements dagger.MembersInjector<SleepService> {
  /**
   * Static so that a single field can be set without an injector instance; injectMembers uses
   * these same methods.
   */
  public static void injectClock(SleepService instance, TimeProvider clock) {
    instance.clock = clock;
  }

  public static void injectAntiKiller(SleepService instance, AntiKillerPlayer antiKiller) {
    instance.antiKiller = antiKiller;
  }

  public static void injectWakeLockHolder(SleepService instance, WakeLockHolder wakeLockHolder) {
    instance.wakeLockHolder = wakeLockHolder;
  }

  public static void injectSleepStore(SleepService instance, SleepPreferences sleepStore) {
    instance.sleepStore = sleepStore;
  }

  public static void injectForegroundManager(SleepService instance,
      AlarmNotifier foregroundManager) {
    instance.foregroundManager = foregroundManager;
  }

  public static void injectSessionManager(SleepService instance,
      SleepTrackingManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectScheduler(SleepService instance, Scheduler scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectExecutor(SleepService instance, Executor executor) {
    instance.executor = executor;
  }

  /**
   * Providers are held rather than values, so dependencies are obtained at each injectMembers
   * call, not when the injector is constructed.
   */
  private final javax.inject.Provider<TimeProvider> clockProvider;
  private final javax.inject.Provider<AntiKillerPlayer> antiKillerProvider;
  private final javax.inject.Provider<WakeLockHolder> wakeLockHolderProvider;
  private final javax.inject.Provider<SleepPreferences> sleepStoreProvider;
  private final javax.inject.Provider<AlarmNotifier> foregroundManagerProvider;
  private final javax.inject.Provider<SleepTrackingManager> sessionManagerProvider;
  private final javax.inject.Provider<Scheduler> schedulerProvider;
  private final javax.inject.Provider<Executor> executorProvider;

  /**
   * Parameter order matches the fields and the injection order below, and every parameter has a
   * distinct type.
   */
  public SleepServiceMembersInjector(javax.inject.Provider<TimeProvider> clockProvider, javax.inject.Provider<AntiKillerPlayer> antiKillerProvider, javax.inject.Provider<WakeLockHolder> wakeLockHolderProvider, javax.inject.Provider<SleepPreferences> sleepStoreProvider, javax.inject.Provider<AlarmNotifier> foregroundManagerProvider, javax.inject.Provider<SleepTrackingManager> sessionManagerProvider, javax.inject.Provider<Scheduler> schedulerProvider, javax.inject.Provider<Executor> executorProvider) {
    this.clockProvider = clockProvider;
    this.antiKillerProvider = antiKillerProvider;
    this.wakeLockHolderProvider = wakeLockHolderProvider;
    this.sleepStoreProvider = sleepStoreProvider;
    this.foregroundManagerProvider = foregroundManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public void injectMembers(SleepService instance) {
    // No setter reads another field, but an exception thrown by any provider stops injection and
    // leaves the later fields unset.
    injectClock(instance, clockProvider.get());
    injectAntiKiller(instance, antiKillerProvider.get());
    injectWakeLockHolder(instance, wakeLockHolderProvider.get());
    injectSleepStore(instance, sleepStoreProvider.get());
    injectForegroundManager(instance, foregroundManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectScheduler(instance, schedulerProvider.get());
    // onStartCommand needs executor and onCreate needs wakeLockHolder right after injection, so a
    // null from either provider fails there.
    injectExecutor(instance, executorProvider.get());
  }
}
