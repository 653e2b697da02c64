package app.di.factory;

import app.di.alarm.AlarmServiceInjector;
import app.di.alarm.AlarmModule;
import app.util.log.Logger;

import com.brivirel.gm.alarm.impl.AlarmNotificationActionsReceiver;
import com.brivirel.gm.alarm.impl.TimeChangesReceiver;
import com.brivirel.gm.app.App;
import com.brivirel.gm.reminder.impl.ReminderService;
import com.brivirel.gm.ring.impl.RingService;
import com.brivirel.gm.sleep.impl.service.SleepService;
import com.brivirel.gm.sleeptimer.impl.SleepTimerService;

/**
 * Entry point for member injection into the app, its services, receivers and Logger. Each inject
 * fills the injected members of the object passed in, in place.
 */
public interface AppComponent {
  public abstract void inject(App app);

  public abstract void inject(SleepService sleepService);

  public abstract void inject(SleepTimerService sleepTimerService);

  public abstract void inject(ReminderService reminderService);

  public abstract void inject(RingService ringService);

  public abstract void inject(Logger logger);

  public abstract void inject(AlarmNotificationActionsReceiver alarmNotificationActionsReceiver);

  public abstract void inject(TimeChangesReceiver timeChangesReceiver);

  public abstract void inject(com.brivirel.gm.service.MyFirebaseMessagingService messagingService);

  /**
   * Each call builds a new subcomponent tied to the module passed in: the alarm service's
   * injector, or the activity component of one MainActivity.
   */
  public abstract AlarmServiceInjector plus(AlarmModule module);

  public abstract app.di.AppComponent plus(app.di.AppModule module);

  /**
   * Holder of the latest remote config.
   */
  public abstract ConfigManager getConfigManager();
}
