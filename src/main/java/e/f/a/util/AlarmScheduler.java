/*
 * Schedules AlarmManager alarms with the most exact call each Android version offers. setAlarm
 * keeps the caller's alarm type, while setExactAlarm always uses RTC_WAKEUP wall-clock time.
 * setAlarmClock registers a user-visible alarm clock where the platform supports it and otherwise
 * falls back to setExactAlarm.
 */
package e.f.a.util;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class AlarmScheduler {

  @SuppressLint("NewApi")
  public static void setAlarm(AlarmManager alarmManager, int type, long time, PendingIntent operation) {
    // Before KitKat plain set was exact; from KitKat on set may be batched, so setExact is needed.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      alarmManager.set(type, time, operation);
    } else {
      alarmManager.setExact(type, time, operation);
    }
  }

  @SuppressLint("NewApi")
  public static void setExactAlarmFromContext(Context context, PendingIntent operation, long time) {
    // getSystemService returns Object and is cast; time is in milliseconds since the epoch because
    // setExactAlarm uses RTC_WAKEUP.
    AlarmScheduler.setExactAlarm((AlarmManager) context.getSystemService(Context.ALARM_SERVICE), operation, time);
  }

  @SuppressLint("NewApi")
  public static void setExactAlarm(AlarmManager alarmManager, PendingIntent operation, long time) {
    int type = AlarmManager.RTC_WAKEUP;
    // From Marshmallow on, setExactAndAllowWhileIdle lets the alarm fire during Doze idle mode.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      alarmManager.setExactAndAllowWhileIdle(type, time, operation);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      alarmManager.setExact(type, time, operation);
    } else {
      alarmManager.set(type, time, operation);
    }
  }

  public static void setAlarmClock(AlarmManager alarmManager, PendingIntent operation, PendingIntent showIntent, long time) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // showIntent is what the system opens from the alarm clock info; the fallback on older
      // versions does not use it.
      alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(time, showIntent), operation);
    } else {
      setExactAlarm(alarmManager, operation, time);
    }
  }
}
