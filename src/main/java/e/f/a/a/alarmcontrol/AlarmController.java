/*
 * Runs the alarm lifecycle on top of AlarmRepository. It starts ringing when a scheduled alarm
 * fires and stops ringing on user action. After each of these it asks the repository for the next
 * alarm and re-arms the scheduler and the notification. reschedule is the common final step: it
 * first cancels the pending schedule, then either shows the next alarm and schedules its status or
 * clears the notification. Ringing goes through the repository's checks first, so a request that
 * does not match the saved status makes no sound.
 */
package e.f.a.a.alarmcontrol;

import com.brivirel.gm.alarm.impl.AlarmScheduler;
import com.brivirel.gm.alarm.impl.AlarmStatusListener;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.ring.impl.AlarmRinger;
import com.brivirel.gm.ring.impl.RingStateHolder;

import app.main.core.alarm.alarmrepo.AlarmRepository;
import app.main.core.sleeptimer.engine.SleepTimerController;

import app.util.pair.Pair2;

import java.util.List;

/**
 * 闹钟控制器
 */
public class AlarmController {
    private AlarmRepository alarmRepository;
    private AlarmRinger ringtonePlayer;
    private TimeProvider clock;
    private AlarmStatusListener alarmNotifier;
    private AlarmScheduler alarmScheduler;
    private SleepTimerController statusTracker;
    private RingStateHolder ringNotifier;

    public AlarmController(AlarmRepository alarmRepository, AlarmRinger ringtonePlayer, TimeProvider clock, AlarmStatusListener alarmNotifier, AlarmScheduler alarmScheduler, SleepTimerController statusTracker, RingStateHolder ringNotifier) {
        this.alarmRepository = alarmRepository;
        this.ringtonePlayer = ringtonePlayer;
        this.clock = clock;
        this.alarmNotifier = alarmNotifier;
        this.alarmScheduler = alarmScheduler;
        this.statusTracker = statusTracker;
        this.ringNotifier = ringNotifier;
    }

    public void onAlarmTriggered(long alarmId) {
        // now is read before the lookup so the reschedule excludes this alarm around the moment it
        // fired. If the repository refuses the id, nothing rings and no reschedule happens.
        long now = clock.currentTimeMillis();
        statusTracker.stop();
        Alarm alarms = alarmRepository.getRingingAlarm(alarmId);
        if (alarms == null) {
            return;
        }

        ringNotifier.updateState(true, alarms);
        ringtonePlayer.ring(alarms);
        reschedule(now, alarmId);
    }

    public void reschedule(long rescheduleFrom, long excludedAlarmId) {
        alarmScheduler.cancelAlarm();

        // 0 means measure from the current time.
        if (rescheduleFrom == 0) rescheduleFrom = clock.currentTimeMillis();

        Pair2<AlarmStatus, Alarm, List<Alarm>> nextAlarm =
                alarmRepository.rescheduleFrom(rescheduleFrom, excludedAlarmId);

        AlarmStatus status = nextAlarm.first;
        Alarm alarm = nextAlarm.second;

        if (alarm == null) {
            alarmNotifier.cancelNotification();
        } else {
            alarmNotifier.showNotification(status, alarm);
            alarmScheduler.scheduleAlarm(status);
        }
    }

    /**
     * When the given status still matches the store, the alarm rings and scheduling continues from
     * the status's time, excluding that alarm; otherwise scheduling restarts from now with 0 as
     * the excluded id.
     */
    public void restoreStatus(AlarmStatus status) {
        statusTracker.stop();
        Alarm alarms = alarmRepository.confirmRinging(status);

        if (alarms == null) {
            reschedule(clock.currentTimeMillis(), 0);
        } else {
            ringNotifier.updateState(true, alarms);
            ringtonePlayer.ring(alarms);
            reschedule(status.getDismissedAt(), alarms.getId());
        }
    }

    public void snooze(long alarmId) {
        // The same instant is written for the alarm and used as the reschedule start, so the new
        // search excludes this alarm around now.
        long now = clock.currentTimeMillis();
        ringNotifier.updateState(false, null);
        ringtonePlayer.stop();
        alarmRepository.markDismissed(alarmId, now);
        reschedule(now, alarmId);
    }

    public void dismiss(long alarmId) {
        ringNotifier.updateState(false, null);
        ringtonePlayer.stop();
        // Unlike snooze, this write takes its time from the clock inside the repository, and the
        // reschedule reads the clock again afterwards.
        alarmRepository.snoozeAlarm(alarmId);
        reschedule(clock.currentTimeMillis(), alarmId);
    }
}
