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

/**
 * Static setters used when the component injects App. Each writes a public field of App directly.
 * None of them checks for null; App's getters throw only if a field is still null when read.
 */
public final class AppMembersInjector implements MembersInjector<App> {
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

  public static void injectWorkerFactory(App instance, DaggerAwareWorkerFactory daggerAwareWorkerFactory) {
    instance.daggerAwareWorkerFactory = daggerAwareWorkerFactory;
  }

  public static void injectPremiumPrefs(App instance, PremiumPrefs inAppPrefs) {
    instance.inAppPrefs = inAppPrefs;
  }

  public static void injectSettings(App instance, TimerSettings settings) {
    instance.settings = settings;
  }

  public static void injectTimeFormatter(App instance, TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }
}
