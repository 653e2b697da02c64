/*
 * Decides which stored alarm should fire next and keeps a saved AlarmStatus record of that choice
 * for AlarmController. rescheduleFrom reads every alarm from the data source and gives each one a
 * next time, either the end of a pending snooze or its regular trigger. It picks the earliest,
 * records the ids of alarms tied with it as the status history, and saves the status to the store.
 * getRingingAlarm and confirmRinging check a ring request against that saved status before the
 * data source updates and returns the alarm. Every data-source and store call blocks for its
 * result, and the methods that change state lock on this instance so a reschedule cannot
 * interleave with a ring check.
 */
package app.main.core.alarm.alarmrepo;

import android.text.format.DateUtils;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmStatus;

import app.alarm.data.AlarmDataSource;
import app.alarm.store.AlarmStatusStore;
import app.util.log.Logger;
import app.util.pair.Pair2;
import e.f.a.util.Holder;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class AlarmRepository {

    private TimeProvider clock;
    private AlarmDataSource statusSource;
    private AlarmStatusStore alarmStore;

    public AlarmRepository(TimeProvider clock, AlarmDataSource statusSource, AlarmStatusStore alarmStore) {
        this.clock = clock;
        this.statusSource = statusSource;
        this.alarmStore = alarmStore;
    }

    // 计算间隔时长
    private long computeSnoozeTime(Alarm alarm, Calendar now) {
        // Returns the end of a pending snooze, or 0 when there is none, so the caller falls back
        // to the regular schedule. Duration is in minutes: trigger 1,000,000 ms with duration 5
        // gives 1,300,000, returned only if it is still after now and differs from the alarm's
        // stored snooze time.
        if (alarm.getTriggerTime() <= 0) return 0;
        long snoozeTime = alarm.getTriggerTime() + alarm.getDuration() * 60000L;
        if (snoozeTime > now.getTimeInMillis() && snoozeTime != alarm.getSnoozeTime())
            return snoozeTime;
        else return 0;
    }

    /**
     * Returns the status to save, the chosen alarm, and the alarms due at the same instant as the
     * chosen one.
     */
    private Pair2<AlarmStatus, Alarm, List<Alarm>> findNextAlarm(Calendar now, long excluded) {
        Alarm targetAlarm = null;
        long minSnooze = 0;
        boolean snooze = false;
        List<Alarm> remainings = new LinkedList<>();
        // Blocks until the data source emits its first list of alarms.
        List<Alarm> result = (List<Alarm>) statusSource.getAllAlarms().blockingFirst();

        // With no list at all, a fresh default status and no alarm are returned; an empty list
        // instead falls through and yields a status with time 0 and no alarm.
        if (result == null) {
            return new Pair2<>(AlarmStatus.create(), null, null);
        }

        for (Alarm alarm : result) {
            long triggerTime = computeSnoozeTime(alarm, now);
            boolean hasSnooze = false;

            if (triggerTime != 0) {
                hasSnooze = true;
            } else {
                triggerTime = Alarm.nextTriggerTime(alarm, now, clock);
            }

            // For the excluded alarm, a regular time within an hour either side of now is the
            // firing being handled, so it moves a day later and is not picked again; snooze ends
            // are not shifted.
            if (!hasSnooze && alarm.getId() == excluded && Math.abs(now.getTimeInMillis() - triggerTime) < DateUtils.HOUR_IN_MILLIS) {
                triggerTime += DateUtils.DAY_IN_MILLIS;
            }

            // minSnooze of 0 means nothing has been chosen yet; an earlier time replaces the
            // target and discards earlier ties.
            if (minSnooze == 0 || minSnooze > triggerTime) {
                minSnooze = triggerTime;
                targetAlarm = alarm;
                snooze = hasSnooze;
                remainings.clear();
            } else if (minSnooze == triggerTime) {
                // On a tie the larger scheduled time wins and the other alarm joins remainings.
                // For example, A (scheduled 420) and B (480) both due at T: B is chosen and the
                // history becomes [A's id].
                if (targetAlarm.getScheduledTime() >= alarm.getScheduledTime()) {
                    remainings.add(alarm);
                } else {
                    remainings.add(targetAlarm);
                    targetAlarm = alarm;
                    snooze = hasSnooze;
                }
            }
        }

        // history stays null when nothing tied.
        long[] history = null;
        if (!remainings.isEmpty()) {
            history = new long[remainings.size()];
            for (int i = 0; i < remainings.size(); i++) {
                history[i] = remainings.get(i).getId();
            }
        }

        AlarmStatus status = new AlarmStatus();
        if (targetAlarm == null) {
            status.setDismissedAt(0);
        } else {
            // The chosen time goes into dismissedAt, the target's id into firedAt, and whether
            // that time is a snooze end into active.
            status.setDismissedAt(minSnooze);
            status.setFiredAt(targetAlarm.getId());
            status.setActive(snooze);
            status.setHistory(history);
        }

        return new Pair2<>(status, targetAlarm, remainings);
    }

    /**
     * Returns 0 for a missing or disabled alarm, and otherwise its next trigger from the current
     * calendar; computeNextTrigger does the same without the enabled check.
     */
    public long getNextTriggerTime(long alarmId) {
        Alarm alarm = ((Holder<Alarm>) statusSource.getAlarmById(alarmId).blockingFirst()).getValue();
        if (alarm != null && alarm.isEnabled()) {
            return Alarm.resolveTriggerTime(alarm, clock.getCalendar(), clock);
        } else {
            return 0;
        }
    }

    public long computeNextTrigger(Alarm alarm) {
        return Alarm.resolveTriggerTime(alarm, clock.getCalendar(), clock);
    }

    public Alarm confirmRinging(AlarmStatus status) {
        synchronized (this) {
            AlarmStatus current = (AlarmStatus) alarmStore.get().blockingFirst();
            // A request rings only when it equals the status saved last; any other request is
            // logged and ignored.
            if (!(current != null && current.equals(status))) {
                Logger.verbose("Wrong ring request");

                return null;
            }
            // Passes the fired id, tied ids and time to the data source, which returns the alarm
            // to ring.
            return ((Holder<Alarm>) statusSource.updateAlarmsAndFetch(status.getFiredAt(), status.getHistory(), status.getDismissedAt()).blockingGet()).getValue();
        }
    }

    public Pair2<AlarmStatus, Alarm, List<Alarm>> rescheduleFrom(long rescheduleFrom, long excluded) {
        synchronized (this) {
            Pair2<AlarmStatus, Alarm, List<Alarm>> sa;
            Calendar cal = clock.getCalendar();
            // The search measures from this instant rather than the real current time.
            cal.setTimeInMillis(rescheduleFrom);

            // 查找下一个闹钟
            sa = findNextAlarm(cal, excluded);
            AlarmStatus status = sa.first;
            // Siblings are updated only when the new status reports isDismissed, but the status is
            // saved in every case, including an empty one.
            if (status.isDismissed()) {
                statusSource.updateSiblingAlarms(status.getFiredAt(), status.getDismissedAt(), status.getHistory()).blockingAwait();
            }

            alarmStore.save(status).blockingAwait();
            return sa;
        }
    }

    public Alarm getRingingAlarm(long alarmId) {
        synchronized (this) {
            AlarmStatus status = (AlarmStatus) alarmStore.get().blockingFirst();
            // Rings only when a saved status exists, reports isDismissed and names this alarm id.
            if (status == null || !status.isDismissed()) {
                Logger.verbose("No active alarm to ring");
                return null;
            }
            if (status.getFiredAt() == alarmId) {
                return ((Holder<Alarm>) statusSource.updateAlarmsAndFetch(status.getFiredAt(), status.getHistory(), status.getDismissedAt()).blockingGet()).getValue();
            } else {
                Logger.verbose("Forced incorrect alarm");
                return null;
            }
        }
    }

    public void markDismissed(long alarmId, long now) {
        synchronized (this) {
            statusSource.updateAlarmTime(alarmId, now).blockingAwait();
        }
    }

    public void snoozeAlarm(long alarmId) {
        synchronized (this) {
            statusSource.snoozeAlarm(alarmId, clock.currentTimeMillis()).blockingAwait();
        }
    }
}
