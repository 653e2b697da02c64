/*
 * Dagger members injector for App that holds one javax.inject.Provider per injected field.
 * injectMembers pulls a value from each provider and writes it into the matching public field of
 * App through a static helper. App's initDagger triggers it through the component's inject(this),
 * after which App's getters stop throwing.
 */
package com.brivirel.gm.app;

import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.alarm.impl.TimeProvider;

import app.common.core.di.workers.DaggerAwareWorkerFactory;
import app.premium.PremiumPrefs;
import app.core.prefs.AppLauncher;
import app.core.prefs.ScreenLockActivityHook;
import app.sound.SoundCatalog;
import app.playlist.TimerSettings;
import e.f.a.util.TimeFormatter;

import dagger.MembersInjector;

public final class AppMembersInjector implements MembersInjector<App> {
  /**
   * The static helpers assign App's fields directly, so those fields cannot become private while
   * this class writes them. Nothing is checked, and a null value is stored as given.
   */
  public static void injectAdManager(App instance, AdsController adManager) {
    instance.adManager = adManager;
  }

  public static void injectTimeProvider(App instance, TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

  public static void injectSubscriptionManager(App instance, AppLauncher subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectAppSessionObserver(App instance,
      ScreenLockActivityHook appSessionObserver) {
    instance.appSessionObserver = appSessionObserver;
  }

  public static void injectBuiltInSounds(App instance, SoundCatalog builtInSounds) {
    instance.builtInSounds = builtInSounds;
  }

  /**
   * Fills the daggerAwareWorkerFactory field, which initWorkManager hands to WorkManager.
   */
  public static void injectWorkerFactory(App instance, DaggerAwareWorkerFactory daggerAwareWorkerFactory) {
    instance.daggerAwareWorkerFactory = daggerAwareWorkerFactory;
  }

  /**
   * Fills inAppPrefs, which App reads for the premium and remove-ads flags.
   */
  public static void injectPremiumPrefs(App instance, PremiumPrefs inAppPrefs) {
    instance.inAppPrefs = inAppPrefs;
  }

  /**
   * Fills settings, which initRealm and initSettings read after injection.
   */
  public static void injectSettings(App instance, TimerSettings settings) {
    instance.settings = settings;
  }

  public static void injectTimeFormatter(App instance, TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }

  /**
   * One provider per field; the component decides whether get returns a shared or a fresh
   * instance.
   */
  private final javax.inject.Provider<AdsController> adManagerProvider;
  private final javax.inject.Provider<TimeProvider> timeProviderProvider;
  private final javax.inject.Provider<AppLauncher> subscriptionManagerProvider;
  private final javax.inject.Provider<ScreenLockActivityHook> appSessionObserverProvider;
  private final javax.inject.Provider<SoundCatalog> builtInSoundsProvider;
  private final javax.inject.Provider<DaggerAwareWorkerFactory> daggerAwareWorkerFactoryProvider;
  private final javax.inject.Provider<PremiumPrefs> inAppPrefsProvider;
  private final javax.inject.Provider<TimerSettings> settingsProvider;
  private final javax.inject.Provider<TimeFormatter> timeFormatterProvider;

  /**
   * Stores the providers without calling them, so no value is produced until injectMembers runs.
   */
  public AppMembersInjector(javax.inject.Provider<AdsController> adManagerProvider, javax.inject.Provider<TimeProvider> timeProviderProvider, javax.inject.Provider<AppLauncher> subscriptionManagerProvider, javax.inject.Provider<ScreenLockActivityHook> appSessionObserverProvider, javax.inject.Provider<SoundCatalog> builtInSoundsProvider, javax.inject.Provider<DaggerAwareWorkerFactory> daggerAwareWorkerFactoryProvider, javax.inject.Provider<PremiumPrefs> inAppPrefsProvider, javax.inject.Provider<TimerSettings> settingsProvider, javax.inject.Provider<TimeFormatter> timeFormatterProvider) {
    this.adManagerProvider = adManagerProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.appSessionObserverProvider = appSessionObserverProvider;
    this.builtInSoundsProvider = builtInSoundsProvider;
    this.daggerAwareWorkerFactoryProvider = daggerAwareWorkerFactoryProvider;
    this.inAppPrefsProvider = inAppPrefsProvider;
    this.settingsProvider = settingsProvider;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  /**
   * Calls get on every provider once, in a fixed order, and assigns each result. A field added to
   * App needs a provider here, a constructor parameter, a static helper and a line in this method,
   * or it stays null.
   */
  @Override
  public void injectMembers(App instance) {
    injectAdManager(instance, adManagerProvider.get());
    injectTimeProvider(instance, timeProviderProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectAppSessionObserver(instance, appSessionObserverProvider.get());
    injectBuiltInSounds(instance, builtInSoundsProvider.get());
    injectWorkerFactory(instance, daggerAwareWorkerFactoryProvider.get());
    injectPremiumPrefs(instance, inAppPrefsProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
  }
}
