/*
 * Builds and posts the alarm features' notifications: a message, a reminder, a ringing-alarm alert
 * with snooze and stop actions, and one status notification that shows alarm, tracking and
 * sleep-timer state. Services call startForegroundFor and stopForegroundFor with a
 * NotificationType, which flips an entry in foregroundStates; showNextAlarm and cancelNextAlarm
 * set nextAlarm and nextAlarmStatus. Each of these paths ends by rebuilding the status
 * notification, which stays posted while any type is active or a next alarm exists and is
 * cancelled otherwise. Text colors for its RemoteViews come from TextColorDetector through
 * TextColorCallback.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import com.brivirel.gm.alarm.impl.AlarmNotificationActionsReceiver;
import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.ring.impl.RingState;
import com.brivirel.gm.ring.impl.RingStateHolder;
import com.cxinc.app.sxv3.R;

import e.f.a.util.NotificationHacks;
import e.f.a.util.TimeFormatter;

import app.util.log.Logger;

import java.util.EnumMap;
import java.util.Map;

public class AlarmNotifier {

    /**
     * Reminder id; status uses 1004, the ringing alert 1009 and messages 1005, so each notify or
     * cancel touches only its own kind.
     */
    private static final int NOTIFICATION_REMINDER_ID = 1010;

    /**
     * Ringing-alert channel, created with high importance and no sound.
     */
    private static final String CHANNEL_ALARM = "channel.sleepzy.alarm";
    /**
     * Channel for every other notification, default importance and no sound.
     */
    private static final String CHANNEL_COMMON = "channel.good.morning";
    /**
     * Per-type foreground flag; a missing key counts as false in isActive.
     */
    private Map<NotificationType, Boolean> foregroundStates = new EnumMap<NotificationType, Boolean>(AlarmNotifier.NotificationType.class);
    private NotificationManager notificationManager;
    private Context context;
    private TimeFormatter timeFormatter;
    private RingStateHolder ringController;
    /**
     * Next scheduled alarm; non-null keeps the status notification posted even when no type is
     * active.
     */
    private Alarm nextAlarm;
    /**
     * Source of the time shown when not ringing; null shows the off string even if nextAlarm is
     * set.
     */
    private AlarmStatus nextAlarmStatus;
    /**
     * Keeps its detection result after the first success, so later status builds reuse it.
     */
    private TextColorDetector textColorDetector = new TextColorDetector();

    public AlarmNotifier(Context context, TimeFormatter timeFormatter, RingStateHolder ringController) {
        this.context = context;
        this.timeFormatter = timeFormatter;
        this.ringController = ringController;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; on older releases the compat builder ignores the
        // channel ids passed to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel defaultNotificationChannel = new NotificationChannel(CHANNEL_COMMON, context.getString(R.string.app_name), importance);
            // On API 26 and up the channel's sound setting takes precedence over a builder's
            // setSound, so clearing it here governs those notifications.
            defaultNotificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(defaultNotificationChannel);

            importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel alarmNotificationChannel = new NotificationChannel(CHANNEL_ALARM, context.getString(R.string.app_name), importance);
            alarmNotificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(alarmNotificationChannel);
        }
    }

    public void showMessageNotification(String text) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 7006, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, CHANNEL_COMMON)
                        .setSmallIcon(R.drawable.ic_notification_sleepzy)
                        .setContentTitle((CharSequence) context.getString(R.string.notif_content_title))
                        .setContentText(TextUtils.isEmpty(text) ? "" : (CharSequence) text)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        notificationManager.notify(1005, notificationBuilder.build());
    }

    /**
     * Builds a minimal notification (PRIORITY_MIN, no defaults, VISIBILITY_SECRET) without posting
     * it; tapping opens MainActivity with action extra 0.
     */
    public Notification buildDefaultNotification() {
        Intent intent = new Intent(App.Companion.getContext(), MainActivity.class);
        intent.putExtra("action", 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 7007, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_COMMON)
                .setPriority(-2)
                .setDefaults(0)
                .setVisibility(-1)
                .setContentTitle((CharSequence) context.getString(R.string.notif_content_title))
                .setContentIntent(pendingIntent);

        Notification notification = builder.build();

        NotificationHacks.hideRightIcon(notification);

        return notification;
    }

    /**
     * Posted under its own id with all defaults (-1 is DEFAULT_ALL); tapping opens MainActivity
     * with action 1 and dismisses it.
     */
    public void showReminderNotification() {
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, CHANNEL_COMMON)
                        .setContentTitle((CharSequence) context.getString(R.string.notif_reminder_title))
                        .setContentText((CharSequence) context.getString(R.string.notif_reminder_text))
                        .setDefaults(-1)
                        .setContentIntent(buildActionIntent())
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notif_common_small)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notif_common_large));

        Notification notification = notificationBuilder.build();
        NotificationHacks.hideRightIcon(notification);

        notificationManager.notify(NOTIFICATION_REMINDER_ID, notification);
    }

    /**
     * Posts the status notification if any type is active or a next alarm exists, and cancels it
     * otherwise.
     */
    public void refreshNotification() {
        if (isForegroundNeeded()) {
            postNotification(buildForegroundNotification());
        } else {
            cancelNotification();
        }
    }

    private void postNotification(Notification notification) {
        // Same id as startForeground, so this replaces the service's foreground notification in
        // place.
        notificationManager.notify(NOTIFICATION_ID_FOREGROUND, notification);
    }

    private void applyTextColor(RemoteViews views) {
        // The detector either calls back at once or not at all, so any colors are set on views
        // before the builder receives them.
        textColorDetector.checkTextColor(context, new TextColorCallback(AlarmNotifier.this, views));
    }

    private void setStateFor(NotificationType type, boolean state) {
        // A null type is ignored rather than stored.
        if (type == null) return;
        foregroundStates.put(type, state);
    }

    private void log(String format, Object... args) {
        Logger.info(AlarmNotifier.class.getSimpleName() + ": " + format, args);
    }

    private boolean isActive(NotificationType type) {
        Boolean e = foregroundStates.get(type);
        return e == null ? false : e;
    }

    private static final int NOTIFICATION_ID_FOREGROUND = 1004;
    private static final int NOTIFICATION_ID_ALARM = 1009;

    private void fillAlarmStatus(RemoteViews views) {
        // While ringing, a positive snooze time of the ringing alarm is shown; otherwise the next
        // alarm's dismissedAt time, or the off string when there is no status.
        boolean active = isActive(AlarmNotifier.NotificationType.Ring);
        String alarmStatus = null;
        if (active) {
            // blockingFirst blocks the calling thread until the ring state observable emits its
            // first item.
            RingState state = ringController.observeState().blockingFirst();

            // A snooze time of 0 leaves alarmStatus null, so the view keeps its layout text.
            if (state != null && state.getAlarm() != null && state.getAlarm().getSnoozeTime() > 0) {
                alarmStatus = timeFormatter.formatLocalTime(state.getAlarm().getSnoozeTime());
            }
        } else {
            if (nextAlarmStatus == null) {
                alarmStatus = context.getResources().getString(R.string.notif_status_off);
            } else {
                alarmStatus = timeFormatter.formatLocalTime(nextAlarmStatus.getDismissedAt());
            }
        }
        // Null is skipped so the layout's default text stays.
        if (alarmStatus != null) {
            views.setTextViewText(R.id.txtAlarmStatus, alarmStatus);
        }
    }

    private void fillSleepTimerStatus(RemoteViews views) {
        int status;
        // On while SleepTimer is active, off otherwise; fillTrackingStatus does the same for
        // Sleep.
        if (isActive(AlarmNotifier.NotificationType.SleepTimer)) {
            status = R.string.notif_status_on;
        } else {
            status = R.string.notif_status_off;
        }
        views.setTextViewText(R.id.txtSleepTimerStatus, context.getString(status));
    }

    private void fillTrackingStatus(RemoteViews views) {
        int status;
        if (isActive(AlarmNotifier.NotificationType.Sleep)) {
            status = R.string.notif_status_on;
        } else {
            status = R.string.notif_status_off;
        }
        views.setTextViewText(R.id.txtTrackingStatus, context.getString(status));
    }

    private void cancelNotification() {
        // Cancels only the status notification; the ringing alert and others keep their own ids.
        notificationManager.cancel(NOTIFICATION_ID_FOREGROUND);
    }

    private Notification buildForegroundNotification() {
        // A fresh RemoteViews is inflated each time and all three rows are filled before the
        // colors are applied, so the builder receives the complete view; ongoing keeps it from
        // being swiped away.
        RemoteViews views = new RemoteViews(context.getPackageName(), com.cxinc.app.sxv3.R.layout.notification_status);
        fillAlarmStatus(views);
        fillTrackingStatus(views);
        fillSleepTimerStatus(views);
        applyTextColor(views);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, CHANNEL_COMMON)
                        .setPriority(0)
                        .setOngoing(true)
                        .setContentText("alarm")
                        .setDefaults(0)
                        .setContentIntent(buildRingActionIntent())
                        .setContent(views)
                        .setSmallIcon(R.drawable.ic_notification_sleepzy);

        return builder.build();
    }

    private PendingIntent buildActionIntent() {
        Intent intent = new Intent(App.Companion.getContext(), MainActivity.class);
        intent.putExtra("action", 1);
        // FLAG_UPDATE_CURRENT with request code 7009 reuses one PendingIntent and replaces its
        // extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(App.Companion.getContext(), 7009, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    private PendingIntent buildRingActionIntent() {
        Intent intent = new Intent(App.Companion.getContext(), MainActivity.class);
        // Ring active gives 3; otherwise a next alarm with no active type gives 5, and any other
        // state gives 4. Example: nextAlarm set with Sleep active gives 4, with nothing active
        // gives 5.
        int action = 4;
        if (isActive(AlarmNotifier.NotificationType.Ring)) {
            action = 3;
        } else if (nextAlarm != null) {
            if (!hasActiveState()) {
                action = 5;
            } else {
                action = 4;
            }
        }
        intent.putExtra("action", action);
        // Fixed request code 1000 with FLAG_UPDATE_CURRENT overwrites the action extra on each
        // rebuild.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    private boolean hasActiveState() {
        // True when any entry holds true; an empty map or all-false entries give false.
        for (Map.Entry<AlarmNotifier.NotificationType, Boolean> e : foregroundStates.entrySet()) {
            if (e.getValue() != null && e.getValue()) {
                return true;
            }
        }
        return false;
    }

    private void onForegroundChanged() {
    }

    private boolean isForegroundNeeded() {
        return hasActiveState() || nextAlarm != null;
    }

    public void startForegroundFor(Service service, NotificationType type) {
        log("startForeground");
        // An already active type returns early, so repeated starts neither rebuild nor restart
        // foreground.
        if (isActive(type)) return;
        // The flag is set before building so the new notification already shows this type as on.
        setStateFor(type, true);
        Notification notification = buildForegroundNotification();
        postNotification(notification);
        // Using id 1004 for both posting and startForeground keeps one status notification across
        // every caller.
        service.startForeground(NOTIFICATION_ID_FOREGROUND, notification);
        onForegroundChanged();
    }

    public void stopForegroundFor(Service service, AlarmNotifier.NotificationType type) {
        log("stopForeground");
        // True when the type was not active before this call.
        boolean shouldUpdate = !isActive(type);
        setStateFor(type, false);
        if (isForegroundNeeded()) {
            // If the type was active, the service leaves foreground but keeps its notification,
            // which is then replaced with updated content. Example: Sleep and a next alarm set,
            // stopping Sleep keeps the notification and shows tracking off.
            if (!shouldUpdate) {
                service.stopForeground(false);
            }
            postNotification(buildForegroundNotification());
        } else {
            // Nothing left to show, so the service drops its notification and the id is cancelled
            // as well.
            service.stopForeground(true);
            notificationManager.cancel(NOTIFICATION_ID_FOREGROUND);
        }
        onForegroundChanged();
    }

    public void showAlarmNotification(Alarm alarm) {
        // main
        Intent intent = new Intent(App.Companion.getContext(), MainActivity.class);
        intent.putExtra("action", 3);
        // All three PendingIntents use request code 7003; the activity one differs in kind and the
        // two broadcasts differ in action, so they remain distinct.
        PendingIntent pendingMain = PendingIntent.getActivity(context, 7003, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // snooze
        Intent intentSnooze = new Intent(App.Companion.getContext(), AlarmNotificationActionsReceiver.class);
        intentSnooze.setAction("snooze_action");
        intentSnooze.putExtra("alarm_id", alarm.getId());
        PendingIntent pendingIntentSnooze = PendingIntent.getBroadcast(context, 7003, intentSnooze, PendingIntent.FLAG_UPDATE_CURRENT);

        // stop
        Intent intentStop = new Intent(App.Companion.getContext(), AlarmNotificationActionsReceiver.class);
        intentStop.setAction("stop_action");
        intentStop.putExtra("alarm_id", alarm.getId());
        PendingIntent pendingIntentStop = PendingIntent.getBroadcast(context, 7003, intentStop, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder;

        // 2 is PRIORITY_MAX for the compat builder.
        int priority = 2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            priority = NotificationManager.IMPORTANCE_MAX;
        }

        // The full-screen intent reuses pendingMain, so tapping and the full-screen launch both
        // open MainActivity with action 3.
        builder = new NotificationCompat.Builder(context, CHANNEL_ALARM);
        builder
                .setSmallIcon(R.drawable.ic_notification_sleepzy)
                .setContentTitle((CharSequence) context.getString(R.string.app_name))
                .setContentText((CharSequence) timeFormatter.formatTimeWithAmPm(alarm.getHour(), alarm.getMinute()))
                .setPriority(priority)
                .setCategory("alarm")
                .setContentIntent(pendingMain)
                .setAutoCancel(true)
                .setOngoing(true)
                .setSound(null)
                .addAction(R.drawable.ic_notif_snooze, context.getString(R.string.notification_alarm_snooze), pendingIntentSnooze)
                .addAction(R.drawable.ic_notif_stop_alarm, context.getString(R.string.notification_alarm_stop), pendingIntentStop)
                .setFullScreenIntent(pendingMain, true);

        Notification notification = builder.build();

        // Posted under 1009, the id cancelAlarmNotification removes.
        notificationManager.notify(NOTIFICATION_ID_ALARM, notification);
    }

    public void cancelNextAlarm() {
        log("cancelNextAlarmNotification");
        // Both fields are cleared before refreshing, so the status notification is cancelled if no
        // type is active.
        nextAlarm = null;
        nextAlarmStatus = null;
        refreshNotification();
    }

    public void cancelAlarmNotification() {
        notificationManager.cancel(NOTIFICATION_ID_ALARM);
    }

    public void showNextAlarm(Alarm alarm, AlarmStatus status) {
        log("showNextAlarmNotification");
        // Stored before refreshing; a non-null alarm keeps the status notification posted.
        nextAlarm = alarm;
        nextAlarmStatus = status;
        refreshNotification();
    }

    /**
     * Keys of foregroundStates; Ring also selects the snooze display and action 3.
     */
    public enum NotificationType {
        Sleep,
        SleepTimer,
        Ring;
    }

    /**
     * Reached through TextColorCallback; true selects the dark color resources and false the light
     * ones for the three labels and three status texts.
     */
    public void applyTextColors(RemoteViews views, boolean isDarkColor) {
        Resources resources = context.getResources();

        int labelColor = ResourcesCompat.getColor(resources, isDarkColor ? R.color.notif_label_dark : R.color.notif_label_light, null);
        int statusColor = ResourcesCompat.getColor(resources, isDarkColor ? R.color.notif_status_dark : R.color.notif_status_light, null);

        views.setTextColor(R.id.txtAlarmLabel, labelColor);
        views.setTextColor(R.id.txtTrackingLabel, labelColor);
        views.setTextColor(R.id.txtSleepTimerLabel, labelColor);
        views.setTextColor(R.id.txtAlarmStatus, statusColor);
        views.setTextColor(R.id.txtTrackingStatus, statusColor);
        views.setTextColor(R.id.txtSleepTimerStatus, statusColor);
    }
}
