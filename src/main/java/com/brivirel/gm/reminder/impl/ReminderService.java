/*
 * Keeps a daily tracking reminder scheduled through AlarmManager and shows it when it fires. Work
 * arrives as intents on the IntentService worker thread. The "refresh" action re-registers or
 * cancels the alarm from the current settings; it is also used when no intent or action is given.
 * The "remind" action, sent by the alarm itself, may show the reminder notification and then
 * schedules the next one. Dependencies are injected in onCreate, before any intent is handled.
 */
package com.brivirel.gm.reminder.impl;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.AlarmStatus;

import app.alarm.store.AlarmStatusStore;
import app.notification.AlarmNotifier;
import app.reminder.ReminderServiceLauncher;
import app.main.core.sleeptimer.engine.SleepTimerController;
import app.playlist.TimerSettings;
import app.motion.TrackingStatusHolder;
import e.f.a.util.AlarmScheduler;
import app.util.log.Logger;

import java.util.Calendar;

public class ReminderService extends IntentService {

  TimeProvider clock;
  TimerSettings settings;

  AlarmNotifier notifier;
  AlarmStatusStore alarmStatusStore;
  TrackingStatusHolder profileStore;
  SleepTimerController premiumStore;

  public ReminderService() {
    super(ReminderService.class.getSimpleName());
  }

  /**
   * Takes the reminder time as minutes after midnight and returns the next matching moment that is
   * not earlier than now. Example: 450 gives 07:30:00.000 today; at 09:00 that moment has passed,
   * so one day is added and tomorrow's 07:30 is returned.
   */
  private long nextReminderTime() {
    int time = settings.getTrackingReminderTime();
    long now = clock.currentTimeMillis();
    Calendar calendar = clock.getCalendar();
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    calendar.set(Calendar.HOUR_OF_DAY, time / 60);
    calendar.set(Calendar.MINUTE, time % 60);
    long fire = calendar.getTimeInMillis();
    while (fire < now) {
      calendar.add(Calendar.DAY_OF_MONTH, 1);
      fire = calendar.getTimeInMillis();
    }
    return fire;
  }

  private PendingIntent createPendingIntent() {
    Intent intent = new Intent(App.Companion.getContext(), ReminderService.class);
    intent.setAction("remind");
    // From Android O, the PendingIntent starts the service as a foreground service, which matches
    // the startForeground call in onHandleIntent.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Request code 1000 and the fixed action make every call resolve to the same PendingIntent.
      // That is what lets cancel in scheduleReminder remove an earlier registration.
      return PendingIntent.getForegroundService(App.Companion.getContext(), 1000, intent,
          PendingIntent.FLAG_UPDATE_CURRENT);
    } else {
      return PendingIntent.getService(App.Companion.getContext(), 1000, intent,
          PendingIntent.FLAG_UPDATE_CURRENT);
    }
  }

  private void scheduleReminder() {
    PendingIntent pendingIntent = createPendingIntent();
    AlarmManager alarmManager = (AlarmManager) App.Companion.getContext()
        .getSystemService(Context.ALARM_SERVICE);
    if (settings.isTrackingReminderActive()) {
      long fire = nextReminderTime();
      AlarmScheduler.setAlarm(alarmManager, 0, fire, pendingIntent);
      Logger.info("Reminder is registered: %d", fire);
    } else {
      alarmManager.cancel(pendingIntent);
      Logger.info("Reminder is unregistered");
    }
  }

  private void updateReminder() {
    // The reminder is only shown when no alarm, tracking or sleep timer is active.
    AlarmStatus status = alarmStatusStore.get().blockingFirst();
    // blockingFirst waits for each stream's first value on the worker thread that runs
    // onHandleIntent. The notification appears only if all three checks pass.
    if (!status.isDismissed() && !profileStore.getStatusStream().blockingFirst().isTracking()
        && !premiumStore.observeState().blockingFirst().isActive()) {
      notifier.showReminderNotification();
    }
    // Rescheduling happens whether or not the notification was shown, so the next reminder stays
    // registered.
    scheduleReminder();
  }

  public static Intent createRefreshIntent() {
    Intent intent = new Intent(App.Companion.getContext(), ReminderService.class);
    intent.setAction("refresh");
    return intent;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Fields must be injected here, before onHandleIntent uses settings, clock or notifier.
    App.Companion.getComponent().inject(this);
  }

  @Override
  protected void onHandleIntent(Intent workIntent) {
    // Entering the foreground first meets the requirement for services started through
    // startForegroundService or a foreground PendingIntent. stopForeground at the end undoes it.
    startForeground(1008, notifier.buildDefaultNotification());
    String action = workIntent != null ? workIntent.getAction() : null;
    if (action == null) {
      action = "refresh";
    }
    Logger.info("DeepLink : %s", action);
    // An action other than the two known ones does no work, but still completes the wakeful intent
    // and leaves the foreground.
    switch (action) {
      case "refresh": {
        scheduleReminder();
        break;
      }
      case "remind": {
        updateReminder();
        break;
      }
    }
    if (workIntent != null) {
      // Releases the wake lock if the intent was started through a WakefulBroadcastReceiver.
      WakefulBroadcastReceiver.completeWakefulIntent(workIntent);
    }
    stopForeground(true);
  }

  /**
   * A ReminderServiceLauncher that asks the service to re-read the reminder settings. It starts
   * the service as a foreground service so the request can run while the app is in the background.
   */
  public static class RefreshSender implements ReminderServiceLauncher {
    Context context;

    public RefreshSender(Context context) {
      this.context = context;
    }

    @Override
    public void refresh() {
      ContextCompat.startForegroundService(context, createRefreshIntent());
    }
  }
}
