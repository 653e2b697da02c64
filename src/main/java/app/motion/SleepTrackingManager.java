/*
 * Runs one sleep-tracking session at a time. Start or resume loads a SLEEPING record, starts the
 * sensor tracker and subscribes to ring state, alarm status and the alarm-range setting; stop
 * tears these down and can finalize the record through SleepSessionRepository. Alarm status
 * updates store the fired and dismissed timestamps on the record and schedule a wake window that
 * opens snooze-minutes before the dismissal time, and enterAlarmRange then starts a quality-scaled
 * timer that ends sensing and may force the ring. A 16-hour timeout, measured from the record's
 * start, can fire only while the record's duration is 0. After each state change a fresh
 * TrackingStatus goes to TrackingStatusHolder, and the flags, sleepRecord and alarmStatus are
 * shared by every callback.
 */
package app.motion;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.alarm.impl.AlarmLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.ring.impl.RingState;
import com.brivirel.gm.ring.impl.RingStateHolder;
import com.brivirel.gm.sleep.impl.service.SleepController;

import app.alarm.store.AlarmStatusStore;
import app.core.prefs.AppLauncher;
import app.core.prefs.SleepPreferences;
import app.playlist.TimerSettings;
import app.sleep.alarm.AlarmScheduler;
import app.sleep.analysis.SleepDataSource;
import app.sleep.tracking.sensor.SleepTracker;
import app.util.log.Logger;

import e.f.a.util.ThrowableConsumer;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import sleep.session.SleepSessionRepository;
import sleep.tracker.SleepSession;
import sleep.tracker.event.SleepTrackingFinishedEvent;

import java.util.concurrent.TimeUnit;

public class SleepTrackingManager {

    private TimeProvider clock;
    private AlarmStatusStore ringStateProvider;
    private TimerSettings appStateProvider;
    private AlarmScheduler alarmScheduler;
    private AlarmLauncher alarmController;
    private SleepController sleepService;
    private SleepDataSource sleepNotifier;
    private SleepSessionRepository sleepRepository;
    private AppLauncher sleepSettings;
    private TrackingStatusHolder trackingStatusHolder;
    private RingStateHolder ringController;
    private Scheduler uiScheduler;
    private Scheduler workScheduler;
    private SleepPreferences preferences;
    private SleepTracker sleepTrackingService;
    private SleepSession analytics;
    /**
     * Set by onAlarmRingStarted to the moment sensing ended in the wake window; while it stays 0
     * the minute count passed to processSleep falls back to 1.
     */
    private long trackingStartTime;
    private boolean tracking;
    /**
     * True from enterAlarmRange until the window is cancelled or tracking stops; while set, snooze
     * changes are filtered out.
     */
    private boolean inAlarmRange;
    /**
     * Last snooze length in minutes; the wake window opens this many minutes before the dismissal
     * timestamp, and it also scales the enterAlarmRange timer.
     */
    private int snoozeMinutes;
    /**
     * Record being tracked, non-null from a successful startTracking until stopSleepTracking
     * clears it; most callbacks read it without a null check.
     */
    private com.brivirel.gm.data.domain.entity.SleepRecord sleepRecord;
    /**
     * Last alarm status seen; null until the first update after start, which selects the
     * first-update branch in onAlarmStatusChanged, and reset on stop.
     */
    private AlarmStatus alarmStatus;
    /**
     * Pending wake-window timer; while non-null, enterAlarmRange does nothing.
     */
    private Disposable alarmRangeDisposable;
    /**
     * Recreated by startSubscriptions on each start, because a disposed CompositeDisposable
     * immediately disposes anything added to it later.
     */
    private CompositeDisposable disposables;
    /**
     * Set once the ring has been handled; canHandleRing then rejects further ring states and
     * onAlarmStatusChanged stops updating the range.
     */
    private boolean ringFinished;
    private Disposable sleepTimeoutDisposable;

    public SleepTrackingManager(SleepSessionRepository sleepRepository,
                                TimeProvider clock,
                                SleepTracker sleepTrackingService,
                                SleepDataSource sleepNotifier,
                                AlarmStatusStore ringStateProvider,
                                TimerSettings appStateProvider,
                                AlarmScheduler alarmScheduler,
                                AlarmLauncher alarmController,
                                SleepController sleepService,
                                AppLauncher sleepSettings,
                                TrackingStatusHolder trackingStatusHolder,
                                RingStateHolder ringController,
                                Scheduler uiScheduler,
                                Scheduler workScheduler,
                                SleepPreferences preferences,
                                SleepSession analytics) {
        this.sleepRepository = sleepRepository;
        this.clock = clock;
        this.sleepTrackingService = sleepTrackingService;
        this.sleepNotifier = sleepNotifier;
        this.ringStateProvider = ringStateProvider;
        this.appStateProvider = appStateProvider;
        this.alarmScheduler = alarmScheduler;
        this.alarmController = alarmController;
        this.sleepService = sleepService;
        this.sleepSettings = sleepSettings;
        this.trackingStatusHolder = trackingStatusHolder;
        this.ringController = ringController;
        this.uiScheduler = uiScheduler;
        this.workScheduler = workScheduler;
        this.preferences = preferences;
        this.analytics = analytics;
    }

    /**
     * Used as a stream filter; the argument is not read, so every status passes while a session
     * runs.
     */
    public boolean isTracking(com.brivirel.gm.data.domain.entity.AlarmStatus alarmStatus) {
        return tracking;
    }

    /**
     * Passes ringing states only until ringFinished is set, so onAlarmRingStopped runs at most
     * once between a start and a stop.
     */
    public boolean canHandleRing(RingState ring) {
        return !ringFinished && ring.isRinging();
    }

    /**
     * The int field forces snoozeMin to unbox, so the values compare numerically; changes are
     * ignored when not tracking or inside the wake window.
     */
    public boolean isSnoozeChanged(Integer snoozeMin) {
        return tracking && !inAlarmRange && snoozeMin != snoozeMinutes;
    }

    /**
     * Filter for the 16-hour timeout, checked when it fires: tracking must still be on and the
     * duration, which updateSleepRange fills with the fired timestamp, still 0.
     */
    public boolean canStartSleep(Long time) {
        return tracking && sleepRecord.getDuration() == 0;
    }

    /**
     * Stores the record id as interrupted before tearing down without finalizing, so the record's
     * status is left as it was for findActiveSleep.
     */
    public void cancelTracking() {
        if (sleepRecord != null) {
            preferences.setInterruptedSleep(sleepRecord.getRecordId());
        }

        stopSleepTracking(false);
    }

    /**
     * Example: dismissedAt 10,000,000 and snoozeMin 30 give 10,000,000 - 1,800,000 = 8,200,000,
     * which is scheduled. A dismissedAt of 0 or less, or a negative snooze, yields 0, which
     * cancels the scheduled alarm and clears inAlarmRange instead.
     */
    private void updateAlarmRange(long dismissedAt, long snoozeMin) {
        long alarmRangeTimestamp = (dismissedAt > 0 && snoozeMin >= 0) ? dismissedAt - (snoozeMin * 60000) : 0;
        if (alarmRangeTimestamp == 0) {
            stopAlarm();
            inAlarmRange = false;
        } else {
            scheduleAlarmRange(alarmRangeTimestamp);
        }
        Logger.info("Alarm range signal is changed");
    }

    /**
     * Does nothing unless tracking, so a repeated stop has no effect. Flags, timers and
     * subscriptions are cleared before the record is finalized, and sleepRecord is only nulled
     * after its quality has been read.
     */
    private void stopSleepTracking(boolean saveChanges) {
        if (!tracking) {
            return;
        }

        stopAlarm();

        // An alarm that has a dismissal time is counted as having rung in the session event.
        if (alarmStatus != null) {
            if (alarmStatus.getDismissedAt() > 0) {
                analytics.setAlarmRang(true);
            }
        }

        tracking = false;
        inAlarmRange = false;
        ringFinished = false;
        snoozeMinutes = 0;
        alarmStatus = null;

        if (disposables != null) {
            disposables.dispose();
        }

        if (sleepTimeoutDisposable != null) {
            sleepTimeoutDisposable.dispose();
            sleepTimeoutDisposable = null;
        }

        sleepTrackingService.finish();

        if (alarmRangeDisposable != null) {
            alarmRangeDisposable.dispose();
            alarmRangeDisposable = null;
        }
        // processSleep runs only when the session reaches the minimum length; finishSleep then
        // replaces sleepRecord with the stored completed or rejected version before the tracker is
        // flushed.
        if (saveChanges) {
            long currentTime = clock.currentTimeMillis();
            if (!sleepRepository.isBelowMinDuration(sleepRecord.getStartTime(), currentTime)) {
                // Example: 90 minutes since the window's ring stopped the tracker gives 5,400,000 /
                // 1000 / 60 = 90. Without that ring, 1 is used.
                long sleepDurationMin = trackingStartTime > 0 ? (int) (currentTime - trackingStartTime) / 1000 / 60 : 1;
                sleepNotifier.processSleep(sleepRecord.getRecordId(), (int) sleepDurationMin);
            }
            sleepRecord = sleepRepository.finishSleep(sleepRecord.getRecordId(), currentTime);
            sleepTrackingService.flush();
        }
        // Reads the finalized record when saving, and the in-memory record otherwise.
        if (sleepRecord.getQuality() != null) {
            analytics.setSleepQuality(sleepRecord.getQuality());
        }
        BrivirelSdk.logEvent(new SleepTrackingFinishedEvent(analytics));
        sleepRecord = null;
        notifyStatus();
    }

    /**
     * isSmartWake creates a new record; otherwise the SLEEPING record with alarmId, or the latest
     * one when alarmId is 0 or less, is reused. With no record everything stays untouched and
     * tracking stays false. Counters are reset before the tracker and subscriptions start, so the
     * first published status shows a clean session.
     */
    private void startTracking(boolean isSmartWake, long alarmId) {
        if (tracking) {
            return;
        }
        if (isSmartWake) {
            sleepRecord = sleepRepository.createSleepRecord();
        } else {
            sleepRecord = sleepRepository.findActiveSleep(alarmId);
        }
        if (sleepRecord == null) {
            return;
        }

        tracking = true;
        inAlarmRange = false;
        snoozeMinutes = 0;
        trackingStartTime = 0;
        sleepTrackingService.start(sleepRecord);
        startSubscriptions();
        notifyStatus();
    }

    /**
     * Schedules the opening of the wake window at triggerTimestamp, tagged with the current record
     * id.
     */
    private void scheduleAlarmRange(long triggerTimestamp) {
        alarmScheduler.schedule(triggerTimestamp, sleepRecord.getRecordId());
    }

    /**
     * Any existing timer is dropped first, so each call works out the deadline again from the
     * current state.
     */
    private void scheduleSleepTimeout() {
        if (sleepTimeoutDisposable != null) {
            sleepTimeoutDisposable.dispose();
            sleepTimeoutDisposable = null;
            Logger.info("Sleep tracking timeout is unregistered");
        }

        if (!tracking || sleepRecord.getDuration() != 0) {
            return;
        }

        // Example: a record started 10 hours ago leaves 16 h - 10 h = 21,600,000 ms. Sixteen or
        // more elapsed hours give a delay of 0 or less, and a start time in the future gives more
        // than 16 hours; in both cases no timer is set.
        long delay = TimeUnit.HOURS.toMillis(16) - (clock.currentTimeMillis() - sleepRecord.getStartTime());
        if (delay <= 0 || delay > TimeUnit.HOURS.toMillis(16)) {
            return;
        }
        // canStartSleep is checked again on uiScheduler when the timer fires, because a fired
        // timestamp may have been stored in the meantime.
        sleepTimeoutDisposable = Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(uiScheduler)
                .filter(this::canStartSleep)
                .subscribe(this::onSleepTimeoutExpired, new ThrowableConsumer());
        Logger.info("Sleep tracking timeout is registered : delay=%dms", delay);
    }

    /**
     * Clears the window flag and drops the pending enterAlarmRange timer, so onAlarmRingStarted
     * will not run for it.
     */
    private void cancelAlarmRange() {
        inAlarmRange = false;
        if (alarmRangeDisposable != null) {
            alarmRangeDisposable.dispose();
            alarmRangeDisposable = null;
        }
    }

    /**
     * Snooze values reach onSnoozeChanged only while tracking and outside the wake window.
     */
    private void subscribeAlarmRing() {
        Disposable alarmDisposable = appStateProvider.observeAlarmRange()
                .asObservable()
                .observeOn(uiScheduler)
                .filter(this::isSnoozeChanged)
                .subscribe(this::onSnoozeChanged);
        disposables.add(alarmDisposable);
    }

    /**
     * Alarm status is read on workScheduler and handled on uiScheduler while tracking.
     */
    private void subscribeRingtone() {
        Disposable ringtoneDisposable = ringStateProvider.get()
                .subscribeOn(workScheduler)
                .observeOn(uiScheduler)
                .filter(this::isTracking)
                .subscribe(this::onAlarmStatusChanged);
        disposables.add(ringtoneDisposable);
    }

    /**
     * Needs sleepRecord set first. Every subscription joins the fresh composite, so
     * stopSleepTracking can dispose them all in one call.
     */
    private void startSubscriptions() {
        disposables = new CompositeDisposable();
        subscribeRingState();
        subscribeRingtone();
        subscribeAlarmRing();
    }

    /**
     * There is no observeOn here, so onAlarmRingStopped runs on whichever thread emits ring
     * states.
     */
    private void subscribeRingState() {
        Disposable ringDisposable = ringController.observeState()
                .filter(this::canHandleRing)
                .subscribe(this::onAlarmRingStopped);
        disposables.add(ringDisposable);
    }

    /**
     * Builds a new status each time; with no record, alarm time and sleep start time are 0. Alarm
     * time comes from bed time, which holds the dismissal timestamp, and sleepStartTime receives
     * the record id.
     */
    private void notifyStatus() {
        Logger.info("notifyTrackingStatusChanged");
        TrackingStatus status = new TrackingStatus();
        status.setTracking(tracking);
        status.setInAlarmRange(inAlarmRange);
        status.setAlarmTime(sleepRecord != null ? sleepRecord.getBedTime() : 0);
        status.setSnoozeCount(snoozeMinutes);
        status.setSleepStartTime(sleepRecord != null ? sleepRecord.getRecordId() : 0);
        trackingStatusHolder.setStatus(status);
    }

    private void stopAlarm() {
        alarmScheduler.cancel();
    }

    /**
     * Acts only when tracking, not yet in the window and with no timer pending.
     */
    public void enterAlarmRange() {
        if (tracking && !inAlarmRange && alarmRangeDisposable == null) {
            Logger.info("Sleep is going to alarm range");
            // If tracking is on but there is no record, tracking is switched off and the status is
            // published.
            if (sleepRecord == null) {
                tracking = false;
                notifyStatus();
                return;
            }

            inAlarmRange = true;
            notifyStatus();
            // Blocks the calling thread until the quality stream emits once.
            Double quality = sleepNotifier.observeSleepQuality(sleepRecord.getRecordId()).blockingFirst();
            // The timer length is snooze minutes in ms, scaled by quality and rounded: 30 minutes
            // at quality 0.5 give 1,800,000 × 0.5 = 900,000 ms. When it fires, onAlarmRingStarted
            // runs on uiScheduler.
            alarmRangeDisposable = Single.timer(Math.round((snoozeMinutes * 60 * 1000) * quality), TimeUnit.MILLISECONDS)
                    .subscribeOn(workScheduler)
                    .observeOn(uiScheduler)
                    .subscribe(this::onAlarmRingStarted, new ThrowableConsumer());
            Logger.info("Sleep is in alarm range");
        }
    }

    /**
     * Finalizes a record apart from the tracked session. The interrupted outcome is recorded
     * before the lookup, so it is logged even when no SLEEPING record has that id. Tracking flags
     * and subscriptions are left alone.
     */
    public void finishSleep(long recordId) {
        analytics.recordOutcome(SleepSession.SessionOutcome.INTERRUPTED_DO_NOT_RESUMED);
        com.brivirel.gm.data.domain.entity.SleepRecord record = sleepRepository.findSleepRecord(recordId);
        if (record == null) {
            return;
        }
        long currentTime = clock.currentTimeMillis();
        // Only zero versus non-zero matters here; a record shorter than the minimum skips
        // processSleep.
        long duration = sleepRepository.isBelowMinDuration(record.getStartTime(), currentTime) ? 0 : 2 << 1;
        if (duration > 0) {
            long sleepDurationMin = trackingStartTime > 0 ? (int) (currentTime - trackingStartTime) / 1000 / 60 : 1;
            sleepNotifier.processSleep(record.getRecordId(), (int) sleepDurationMin);
        }

        // The finalized record returned here is not kept, unlike in stopSleepTracking.
        sleepRepository.finishSleep(record.getRecordId(), currentTime);
        sleepTrackingService.savePoint(record.getRecordId());
    }

    public void startSleepTracking() {
        startTracking(true, 0);
    }

    /**
     * Ignored while the ring reports ringing; the first ring state is read synchronously.
     */
    public void onAlarmStatusChanged(com.brivirel.gm.data.domain.entity.AlarmStatus alarmStatus) {
        if (ringController.observeState().blockingFirst().isRinging()) {
            return;
        }
        // Fired and dismissed timestamps count only for a dismissed status; otherwise both are 0.
        long firedTimestamp = alarmStatus.isDismissed() ? alarmStatus.getFiredAt() : 0;
        long duration = sleepRecord.getDuration();
        long dismissedTimestamp = alarmStatus.isDismissed() ? alarmStatus.getDismissedAt() : 0;
        long bedTime = sleepRecord.getBedTime();

        // The record's duration and bed time hold the last stored fired and dismissed timestamps,
        // so if they match, only the status object is replaced.
        boolean noUpdates = this.alarmStatus != null && firedTimestamp == duration && dismissedTimestamp == bedTime;
        if (noUpdates) {
            this.alarmStatus = alarmStatus;
            return;
        }

        Logger.debug("1");
        // First status after start: the range is stored, then the timeout and the wake window are
        // set up.
        if (this.alarmStatus == null) {
            sleepRepository.updateSleepRange(sleepRecord, firedTimestamp, dismissedTimestamp);
            scheduleSleepTimeout();
            updateAlarmRange(dismissedTimestamp, snoozeMinutes);
        } else if (firedTimestamp == 0) {
            stopSleepTracking(true);
            sleepService.stopMonitoring();
            return;
        } else if (!ringFinished
                && duration != 0
                && clock.currentTimeMillis() + TimeUnit.HOURS.toMillis(16) < dismissedTimestamp) {
            // Reached when the ring has not finished, a fired timestamp is stored and the
            // dismissal time is more than 16 hours ahead; the session is finalized.
            stopSleepTracking(true);
            sleepService.stopMonitoring();
            return;
        } else if (!ringFinished) {
            sleepRepository.updateSleepRange(sleepRecord, firedTimestamp, dismissedTimestamp);
            if (inAlarmRange) {
                if (clock.currentTimeMillis() < dismissedTimestamp - snoozeMinutes * 60000L) {
                    cancelAlarmRange();
                    updateAlarmRange(dismissedTimestamp, snoozeMinutes);
                }
                scheduleSleepTimeout();
            } else {
                scheduleSleepTimeout();
                updateAlarmRange(dismissedTimestamp, snoozeMinutes);
            }
        }

        // Reached by the first-update and range-update branches, and, once the ring has finished,
        // with no change other than the stored status.
        this.alarmStatus = alarmStatus;
        notifyStatus();
    }

    /**
     * Marks the ring as handled so canHandleRing drops later states; updateAlarmRange(0, 0)
     * cancels the scheduled window and clears inAlarmRange.
     */
    public void onAlarmRingStopped(RingState rs) {
        ringFinished = true;
        if (inAlarmRange) {
            cancelAlarmRange();
        }
        updateAlarmRange(0, 0);

        scheduleSleepTimeout();
        notifyStatus();
    }

    /**
     * Before any alarm status arrives the value is only remembered; the window is computed from it
     * later.
     */
    public void onSnoozeChanged(Integer snoozeMin) {
        if (alarmStatus == null) {
            this.snoozeMinutes = snoozeMin;
            return;
        }

        // Coming from 0, the range is stored and the timeout is set up again first. In both
        // branches the window is recomputed with the new value, which is written to the field only
        // afterwards.
        if (snoozeMinutes == 0) {
            sleepRepository.updateSleepRange(sleepRecord, alarmStatus.getFiredAt(), alarmStatus.getDismissedAt());
            scheduleSleepTimeout();
            updateAlarmRange(alarmStatus.getDismissedAt(), snoozeMin);
        } else {
            updateAlarmRange(alarmStatus.getDismissedAt(), snoozeMin);
        }

        this.snoozeMinutes = snoozeMin;
        notifyStatus();
    }

    /**
     * Runs once 16 hours pass with no fired timestamp. The app is opened on this record if it is
     * active; otherwise the id is kept in preferences. Tracking stays on and only monitoring
     * stops.
     */
    public void onSleepTimeoutExpired(Long aLong) {
        Logger.info("Sleep tracking timeout is expired");
        analytics.setDreamDetected(true);
        if (sleepSettings.isActive()) {
            sleepSettings.launchMainWithSleepId(6, sleepRecord.getRecordId());
        } else {
            preferences.setSleepWithExpiredTimeout(sleepRecord.getRecordId());
        }
        sleepTimeoutDisposable = null;
        sleepService.stopMonitoring();
    }

    /**
     * Clears the interrupted marker and reuses the SLEEPING record with that id. Returns whether a
     * session is running now, which is also true when one already was.
     */
    public boolean resumeTracking(long sleepId) {
        analytics.recordOutcome(SleepSession.SessionOutcome.INTERRUPTED_RESUMED);
        preferences.setInterruptedSleep(0);
        startTracking(false, sleepId);
        return tracking;
    }

    /**
     * Ignored if the window was left before the timer fired. Ends sensing, stamps
     * trackingStartTime for the minute count at stop, and sets ringFinished so later ring states
     * and range updates are ignored. The ring is forced only if it is not already ringing and a
     * fired timestamp is stored.
     */
    public void onAlarmRingStarted(Long aLong) {
        if (!inAlarmRange) {
            return;
        }
        sleepTrackingService.finish();
        trackingStartTime = clock.currentTimeMillis();
        RingState ringState = ringController.observeState().blockingFirst();
        ringFinished = true;
        if (!ringState.isRinging() && sleepRecord.getDuration() != 0) {
            alarmController.forceRingAlarm(sleepRecord.getDuration());
        }
        alarmRangeDisposable = null;
    }

    /**
     * Stops and finalizes the record.
     */
    public void stopTracking() {
        stopSleepTracking(true);
    }
}
