/*
 * Holds the Application and offers static builders for the ring, reminder, settings, sound and
 * session objects. Each builder calls new, so each call yields a fresh instance. None of them
 * reads the stored Application. The ring builders chain together: the AlarmNotifier made by
 * provideRingHelper is one of the inputs that provideRingService takes.
 */
package app.di.factory;

import android.app.Application;
import android.content.Context;

import sleep.tracker.SleepSession;
import app.notification.AlarmNotifier;
import app.core.prefs.AppLauncher;
import app.core.prefs.RemoteSettingsLoader;
import app.core.prefs.ScreenLockActivityHook;
import app.sound.SoundCatalog;
import app.reminder.ReminderServiceLauncher;
import e.f.a.util.TimeFormatter;

import com.brivirel.gm.reminder.impl.ReminderService;
import com.brivirel.gm.ring.impl.AlarmRinger;
import com.brivirel.gm.ring.impl.RingService;
import com.brivirel.gm.ring.impl.RingStateHolder;

public class AppModule {
  /**
   * Reachable only through getApplication; the static builders cannot see it.
   */
  private final Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  public Application getApplication() {
    return application;
  }

  static AlarmNotifier provideRingHelper(Context context,
      TimeFormatter formatter,
      RingStateHolder player) {
    return new AlarmNotifier(context, formatter, player);
  }

  static SoundCatalog provideSleepSettings() {
    return new SoundCatalog();
  }

  /**
   * Returns the nested RingService.AlarmRingerImpl typed as AlarmRinger, so callers depend only on
   * the AlarmRinger type.
   */
  static AlarmRinger provideRingService(Context context,
      AppLauncher launcher,
      AlarmNotifier helper) {
    return new RingService.AlarmRingerImpl(context, launcher, helper);
  }

  static ScreenLockActivityHook provideSettings(RemoteSettingsLoader preferences) {
    return new ScreenLockActivityHook(preferences);
  }

  /**
   * Returns ReminderService.RefreshSender typed as ReminderServiceLauncher; the Context is its
   * only input.
   */
  static ReminderServiceLauncher provideReminderService(Context context) {
    return new ReminderService.RefreshSender(context);
  }

  static SleepSession provideStats() {
    return new SleepSession();
  }
}
