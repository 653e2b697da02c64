/*
 * Schedules and cancels a wake-up alarm that starts the sleep service with the "alarmRange"
 * action. cancel rebuilds an intent with the same action, component and request code 7002, which
 * the platform matches as the same pending intent because extras are not compared, so the
 * scheduled alarm is removed whatever sleep id it carried.
 */
package app.sleep.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brivirel.gm.sleep.impl.service.SleepService;

public class AlarmManagerScheduler implements AlarmScheduler {

    private Context context;

    public AlarmManagerScheduler(Context context) {
        this.context = context;
    }

    @Override
    public void schedule(long triggerTime, long sleepId) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        e.f.a.util.AlarmScheduler.setAlarm(am, AlarmManager.RTC_WAKEUP, triggerTime, createPendingIntent(sleepId));
    }

    private PendingIntent createPendingIntent(long sleepId) {
        final Intent servIntent = new Intent(context, SleepService.class);
        servIntent.setAction("alarmRange");
        // A zero or negative id adds no extra, which is how cancel builds its matching intent.
        if (sleepId > 0) {
            servIntent.putExtra("sleepId", sleepId);
        }

        PendingIntent pendingIntent;
        // From API 26 the service is started as a foreground service, since background service
        // starts are restricted there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pendingIntent = PendingIntent.getForegroundService(context, 7002, servIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getService(context, 7002, servIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return pendingIntent;
    }

    @Override
    public void cancel() {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(createPendingIntent(0));
    }
}
