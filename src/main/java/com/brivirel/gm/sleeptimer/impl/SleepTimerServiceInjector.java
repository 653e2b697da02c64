/*
 * Dagger members injector that fills the three package-visible fields of SleepTimerService.
 * injectMembers takes one value from each provider and assigns them in order: the wake lock
 * holder, the notifier, then the controller. The static inject methods let generated component
 * code set a single field without an injector instance. SleepTimerService.onCreate asks the app
 * component for injection before it uses any of these fields.
 */
package com.brivirel.gm.sleeptimer.impl;

import com.brivirel.gm.sleep.impl.service.WakeLockHolder;
import app.notification.AlarmNotifier;
import app.main.core.sleeptimer.engine.SleepTimerController;

public final class SleepTimerServiceInjector implements dagger.MembersInjector<SleepTimerService> {

    public static void injectSleepService(SleepTimerService instance, WakeLockHolder sleepService) {
        instance.sleepService = sleepService;
    }

    public static void injectServiceManager(SleepTimerService instance, AlarmNotifier serviceManager) {
        instance.serviceManager = serviceManager;
    }

    public static void injectTimer(SleepTimerService instance, SleepTimerController timer) {
        instance.timer = timer;
    }

  private final javax.inject.Provider<WakeLockHolder> sleepServiceProvider;
  private final javax.inject.Provider<AlarmNotifier> serviceManagerProvider;
  private final javax.inject.Provider<SleepTimerController> timerProvider;

  public SleepTimerServiceInjector(javax.inject.Provider<WakeLockHolder> sleepServiceProvider, javax.inject.Provider<AlarmNotifier> serviceManagerProvider, javax.inject.Provider<SleepTimerController> timerProvider) {
    this.sleepServiceProvider = sleepServiceProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.timerProvider = timerProvider;
  }

  @Override
  public void injectMembers(SleepTimerService instance) {
    // Each get may return a fresh or a shared instance, depending on the binding behind the
    // provider.
    injectSleepService(instance, sleepServiceProvider.get());
    injectServiceManager(instance, serviceManagerProvider.get());
    injectTimer(instance, timerProvider.get());
  }
}
