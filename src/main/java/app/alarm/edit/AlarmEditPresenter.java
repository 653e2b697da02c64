/*
 * Drives an alarm screen: on resume it starts a clock ticker, runs the temporary-playlist removal
 * use case, optionally loads weather metrics, and subscribes to the alarm list. From each list it
 * records the earliest-firing enabled alarm as the original alarm and the latest-scheduled alarm
 * as the current one. Edits to time, week days and enabled state are saved off the main thread,
 * and each save then asks the alarm launcher to refresh, whether it succeeds or fails. A snooze
 * state machine in snoozeState and snoozed is moved along by the tutorial, skip and cancel
 * actions, and onPause resets it, stops the ticker and disposes the alarm subscription.
 */
package app.alarm.edit;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.alarm.impl.AlarmLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.SleepMetrics;
import com.brivirel.gm.data.domain.entity.WeekDays;
import com.brivirel.gm.sleep.impl.service.SleepController;
import com.brivirel.gm.weather.impl.WeatherWorker;

import app.core.prefs.ClockTicker;
import app.core.prefs.SleepPreferences;
import app.alarm.dialog.AlarmNotifier;
import app.alarm.usecase.GetAlarmsUseCase;
import app.alarm.usecase.SaveNewAlarmUseCase;
import app.alarm.usecase.SetAlarmEnabledUseCase;
import app.playlist.usecase.RemoveTemporaryPlaylistUseCase;
import app.main.core.alarm.alarmrepo.AlarmRepository;
import app.playlist.TimerSettings;
import app.snore.audio.AudioSource;
import sleep.tracker.SleepSession;
import sleep.tracker.event.TrackingStartedEvent;
import e.f.a.util.PermissionHelper;
import app.util.log.Logger;
import app.alarm.schedule.AlarmScheduleLoader;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class AlarmEditPresenter extends BaseAlarmPresenter {

    /**
     * Snooze state values: 0 is idle, 1 follows the tutorial dialog, 2 means a snooze state is
     * shown, and 3 is set after a snooze is hidden; cancelSnooze treats anything but 1 or 2 as
     * idle.
     */
    private static final int SNOOZE_INSTRUCTION = 1;
    private static final int SNOOZE_IN_PROGRESS = 2;

    private final AlarmLauncher alarmServiceLauncher;
    private final SetAlarmEnabledUseCase alarmActivationUseCase;
    private final AlarmNotifier alarmToastHelper;
    private final TimerSettings settings;
    private final AlarmRepository alarmMaster;
    private final ClockTicker timeObserver;
    private final PermissionHelper permissionUtil;
    private final AlarmScheduleLoader weatherUseCase;
    private final SleepController sleepServiceLauncher;
    private final SaveNewAlarmUseCase updateAlarmUseCase;
    private final GetAlarmsUseCase alarmsListUseCase;
    private final io.reactivex.Scheduler mainScheduler;
    private final RemoveTemporaryPlaylistUseCase removeTracksUseCase;
    /**
     * Kept in a field so subscribeAlarms can dispose the previous subscription before starting a
     * new one, and onPause can dispose it through disposeSubscription.
     */
    private io.reactivex.disposables.Disposable alarmsSubscription;
    /**
     * Count of enabled alarms in the latest emitted list; it stays -1 until the first list
     * arrives, so before then startSnooze does nothing and skipAlarm takes its no-alarm branch.
     */
    private int activeAlarmsCount;
    /**
     * Set only when cancelSnooze moves from state 1 to 2; a second cancel in state 2 then hides
     * the snooze and clears it.
     */
    private boolean snoozed;
    private int snoozeState;
    private final SleepSession sleepStatsCollector;
    private final SleepPreferences generalPrefs;
    private final TimeProvider timeProvider;

    /**
     * Metrics load on the io scheduler and reach the view on the main scheduler, and the 10 ms
     * debounce drops any emission followed by another within 10 ms. On error the view gets null,
     * the same value loadAlarms passes when weather is off, and the error is logged.
     */
    private void loadWeather() {
        addUntilPause(this.weatherUseCase.executeWithParams(new AlarmScheduleLoader.Params(6, 10800000))
                .debounce(10, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(this.mainScheduler)
                .subscribe(new Consumer<List<SleepMetrics>>() {
                    @Override
                    public final void accept(List<SleepMetrics> list) {
                        AlarmEditPresenter.this.getView().showAlarms(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        AlarmEditPresenter.this.getView().showAlarms(null);
                        Logger.error(error, error.getMessage());
                    }
                }));
    }

    /**
     * KEEP means that if unique work under this name is already enqueued or running, the new
     * request is discarded, so calling this on every start does not stack workers.
     */
    private void scheduleWeatherWorker() {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WeatherWorker.class)
                .setConstraints(androidx.work.Constraints.NONE)
                .build();
        WorkManager.getInstance().enqueueUniqueWork("Sleepzy.WeatherWorker", ExistingWorkPolicy.KEEP, request);
    }

    // Returns the enabled alarm that fires first.
    private final Alarm findNextAlarm(List<? extends Alarm> list) {
        // Only enabled alarms are considered; a list with none enabled yields null, which
        // subscribeAlarms stores as the original alarm and skipAlarm then reports as snooze
        // unavailable.
        ArrayList<Alarm> arrayList = new ArrayList<>();
        for (Alarm alarm : list) {
            if (alarm.isEnabled()) {
                arrayList.add(alarm);
            }
        }
        Iterator<Alarm> it = arrayList.iterator();
        if (!it.hasNext()) {
            return null;
        }
        Alarm next = it.next();
        if (!it.hasNext()) {
            return next;
        }
        long computeNextTrigger = this.alarmMaster.computeNextTrigger(next);
        do {
            Alarm candidate = it.next();
            long computeNextTrigger2 = this.alarmMaster.computeNextTrigger(candidate);
            // Strict comparison keeps the earlier alarm in list order on equal trigger times; for
            // example, triggers 500, 300, 300 return the second alarm.
            if (computeNextTrigger > computeNextTrigger2) {
                next = candidate;
                computeNextTrigger = computeNextTrigger2;
            }
        } while (it.hasNext());
        return next;
    }

    /**
     * Tolerates a null subscription, so onPause can call it even if no alarm list was ever
     * subscribed.
     */
    private final void disposeSubscription() {
        io.reactivex.disposables.Disposable disposable = this.alarmsSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        this.alarmsSubscription = null;
    }

    /**
     * The cleanup result is ignored through EmptyVoidConsumer. The view always gets a showAlarms
     * call, with weather metrics or null, before the alarm subscription is started again.
     */
    private void loadAlarms() {
        addUntilPause(this.removeTracksUseCase.execute()
                .observeOn(this.mainScheduler)
                .subscribe(EmptyVoidConsumer.INSTANCE));
        if (this.settings.isWeatherActive()) {
            loadWeather();
        } else {
            getView().showAlarms(null);
        }
        subscribeAlarms();
    }

    public AlarmEditPresenter(AlarmScheduleLoader weatherUseCase,
                GetAlarmsUseCase alarmsListUseCase,
                SaveNewAlarmUseCase updateAlarmUseCase,
                SetAlarmEnabledUseCase alarmActivationUseCase,
                RemoveTemporaryPlaylistUseCase removeTracksUseCase,
                AlarmLauncher alarmServiceLauncher,
                SleepController sleepServiceLauncher,
                ClockTicker timeObserver,
                TimeProvider timeProvider,
                AlarmRepository alarmMaster,
                TimerSettings settings,
                io.reactivex.Scheduler mainScheduler,
                PermissionHelper permissionUtil,
                SleepSession sleepStatsCollector,
                SleepPreferences generalPrefs,
                AlarmNotifier alarmToastHelper
    ) {
        this.weatherUseCase = weatherUseCase;
        this.alarmsListUseCase = alarmsListUseCase;
        this.updateAlarmUseCase = updateAlarmUseCase;
        this.alarmActivationUseCase = alarmActivationUseCase;
        this.removeTracksUseCase = removeTracksUseCase;
        this.alarmServiceLauncher = alarmServiceLauncher;
        this.sleepServiceLauncher = sleepServiceLauncher;
        this.timeObserver = timeObserver;
        this.timeProvider = timeProvider;
        this.alarmMaster = alarmMaster;
        this.settings = settings;
        this.mainScheduler = mainScheduler;
        this.permissionUtil = permissionUtil;
        this.sleepStatsCollector = sleepStatsCollector;
        this.generalPrefs = generalPrefs;
        this.alarmToastHelper = alarmToastHelper;
        // -1 marks that no alarm list has been seen yet.
        this.activeAlarmsCount = -1;
    }

    private final void subscribeAlarms() {
        // Disposing first means repeated onResume calls leave only one live alarm-list
        // subscription.
        io.reactivex.disposables.Disposable disposable = this.alarmsSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        this.alarmsSubscription = null;
        this.alarmsSubscription = this.alarmsListUseCase.execute()
                .debounce(10, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(this.mainScheduler)
                .subscribe(new Consumer<List<Alarm>>() {
                    @Override
                    public final void accept(List<Alarm> list) {
                        // This count feeds activeAlarmsCount, which gates startSnooze and chooses
                        // the branch in skipAlarm.
                        int enabledCount = 0;
                        for (Alarm alarm : list) {
                            if (alarm.isEnabled()) {
                                enabledCount++;
                            }
                        }
                        AlarmEditPresenter.this.activeAlarmsCount = enabledCount;
                        // The original alarm is picked by repository trigger time among enabled
                        // alarms, while the alarm below is picked by scheduled time among all
                        // alarms, so the two can differ; on ties the first in list order wins in
                        // both.
                        AlarmEditPresenter.this.setOriginalAlarm(AlarmEditPresenter.this.findNextAlarm(list));
                        // The alarm with the latest scheduled time is the one shown.
                        Alarm alarm = null;
                        Iterator<Alarm> iterator = list.iterator();
                        if (iterator.hasNext()) {
                            alarm = iterator.next();
                            if (iterator.hasNext()) {
                                long latestTime = alarm.getScheduledTime();
                                do {
                                    Alarm candidate = iterator.next();
                                    long candidateTime = candidate.getScheduledTime();
                                    if (latestTime < candidateTime) {
                                        alarm = candidate;
                                        latestTime = candidateTime;
                                    }
                                } while (iterator.hasNext());
                            }
                        }
                        // An empty list leaves the current alarm and the view unchanged, although
                        // the original alarm was already set to null above.
                        if (alarm != null) {
                            AlarmEditPresenter.this.setAlarm(alarm);
                            // The flag is true whenever the snooze state is anything but idle.
                            AlarmEditPresenter.this.getView().showNextAlarm(alarm, AlarmEditPresenter.this.snoozeState != 0);
                        }
                    }
                });
    }

    @Override
    public void changeTime(int hour, int minute) {
        // Edits go onto the current alarm object before it is saved, and with no current alarm the
        // call does nothing. The launcher refresh runs on both completion and error, so scheduling
        // is resynced even when the save fails.
        Alarm alarm = getAlarm();
        if (alarm != null) {
            alarm.setHour(hour);
            alarm.setMinute(minute);
            alarm.setSnoozeTime(0);
            this.updateAlarmUseCase.executeWithParams(alarm)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnComplete(new io.reactivex.functions.Action() {
                        @Override
                        public final void run() {
                            AlarmEditPresenter.this.alarmServiceLauncher.refreshAlarmsAt(0);
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable it) {
                            AlarmEditPresenter.this.alarmServiceLauncher.refreshAlarmsAt(0);
                        }
                    })
                    .subscribe();
        }
    }

    @Override
    public void updateAlarm(Alarm alarm, boolean hasChanged) {
        // Only replaces the current alarm and the changed flag; nothing is saved here, and
        // showTimeLeft later passes the flag to the view.
        setAlarm(alarm);
        setChanged(hasChanged);
    }

    @Override
    public void changeWeekDays(WeekDays weekDays) {
        // Same save-then-refresh flow as changeTime, but only the week days change and the snooze
        // time is left as it is.
        Alarm alarm = getAlarm();
        if (alarm != null) {
            alarm.setDays(weekDays);
            this.updateAlarmUseCase.executeWithParams(alarm)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnComplete(new io.reactivex.functions.Action() {
                        @Override
                        public final void run() {
                            AlarmEditPresenter.this.alarmServiceLauncher.refreshAlarmsAt(0);
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable it) {
                            AlarmEditPresenter.this.alarmServiceLauncher.refreshAlarmsAt(0);
                        }
                    })
                    .subscribe();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (WeatherWorker.Companion.shouldSchedule()) {
            scheduleWeatherWorker();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the sleep controller already running, the view switches to its sleep idle state
        // before alarms load.
        if (this.sleepServiceLauncher.isRunning()) {
            getView().showSleepIdle();
        }
        ClockTicker.TimeChangeListener callback = new ClockTicker.TimeChangeListener() {
            @Override
            public final void onTick(int hours, int minutes, int seconds) {
                getView().showTimeChanged(hours, minutes, seconds);
            }
        };
        // Started here and stopped in onPause, so ticks reach the view only while resumed.
        this.timeObserver.start(callback);
        loadAlarms();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing abandons any snooze: state and flag return to idle and the view's snooze UI is
        // reset.
        if (this.snoozeState != 0) {
            this.snoozeState = 0;
            getView().resetSnoozeView();
            this.snoozed = false;
        }
        this.timeObserver.stop();
        disposeSubscription();
    }

    @Override
    public void enableAlarm() {
        // With the tutorial pending, the first call hides it for good and enters state 1 with the
        // snooze dialog; enabling goes ahead either way.
        int i = 1;
        if (this.generalPrefs.needShowAlarmTutorial()) {
            this.generalPrefs.hideAlarmTutorial();
            this.snoozeState = i;
            getView().showSnoozeDialog();
        }
        Alarm alarm = getAlarm();
        if (alarm != null) {
            boolean activate = true;
            this.alarmActivationUseCase.executeWithParams(new SetAlarmEnabledUseCase.Params(alarm.getId(), activate))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnComplete(new io.reactivex.functions.Action() {
                        @Override
                        public final void run() {
                            // Only a successful enable shows the time until the alarm, using the
                            // alarm captured when the call started.
                            AlarmEditPresenter.this.alarmToastHelper.showTimeUntilAlarm(alarm.getId());
                            AlarmEditPresenter.this.alarmServiceLauncher.refreshAlarmsAt(0);
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable it) {
                            AlarmEditPresenter.this.alarmServiceLauncher.refreshAlarmsAt(0);
                        }
                    })
                    .subscribe();
        }
    }

    @Override
    public void disableAlarm() {
        // Mirrors enableAlarm without the tutorial or the time-until message.
        Alarm alarm = getAlarm();
        if (alarm != null) {
            boolean activate = false;
            this.alarmActivationUseCase.executeWithParams(new SetAlarmEnabledUseCase.Params(alarm.getId(), activate))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnComplete(new io.reactivex.functions.Action() {
                        @Override
                        public final void run() {
                            AlarmEditPresenter.this.alarmServiceLauncher.refreshAlarmsAt(0);
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable it) {
                            AlarmEditPresenter.this.alarmServiceLauncher.refreshAlarmsAt(0);
                        }
                    })
                    .subscribe();
        }
    }

    @Override
    public boolean isSnoozeAllowed() {
        return this.settings.consumeFirstMicPermission();
    }

    @Override
    public void showTimeLeft() {
        // -1 is passed as the id when there is no current alarm.
        long alarmId = -1;
        Alarm alarm = getAlarm();
        if (alarm != null) {
            long id = alarm.getId();
            alarmId = id;
        }
        getView().showAlarmTime(alarmId, isChanged());
    }

    @Override
    public void startSnooze() {
        int i = 1;
        // Nothing happens until a list with at least one enabled alarm has arrived; after that
        // only a pending tutorial opens the dialog, and later calls change nothing.
        if (this.activeAlarmsCount <= 0) {
            return;
        }
        if (this.generalPrefs.needShowAlarmTutorial()) {
            this.generalPrefs.hideAlarmTutorial();
            this.snoozeState = i;
            getView().showSnoozeDialog();
        }
    }

    @Override
    public void skipAlarm() {
        int i;
        // With the tutorial pending it is hidden, and with enabled alarms the flow matches
        // startSnooze; with none, or before any list loaded, state becomes 2 and a highlighted but
        // disabled snooze state is shown.
        if (this.generalPrefs.needShowAlarmTutorial()) {
            this.generalPrefs.hideAlarmTutorial();
            if (this.activeAlarmsCount > 0) {
                i = 1;
                this.snoozeState = i;
                getView().showSnoozeDialog();
            } else {
                this.snoozeState = 2;
                boolean highlighted = true;
                getView().showSnoozeState(false, highlighted, this.settings.getAlarmRange());
            }
        } else {
            getView().resetSnoozeView();
            Alarm originalAlarm = getOriginalAlarm();
            if (originalAlarm == null) {
                getView().showSnoozeUnavailable();
                return;
            }
            // The snooze duration is the configured alarm range plus 30 minutes. For example,
            // range 10 gives 40 minutes, or 2,400,000 ms; with a next trigger at 9:00 the duration
            // is shown when now is after 8:20, otherwise snooze is reported unavailable.
            long computeNextTrigger = this.alarmMaster.computeNextTrigger(originalAlarm);
            int alarmRange = this.settings.getAlarmRange();
            int i2 = 30;
            int snoozeDuration = alarmRange + i2;
            if (computeNextTrigger - ((long) snoozeDuration * 60000) < this.timeProvider.currentTimeMillis()) {
                getView().showSnoozeDuration(snoozeDuration);
                return;
            } else {
                getView().showSnoozeUnavailable();
                return;
            }
        }
    }

    @Override
    public void cancelSnooze() {
        // The view's snooze UI is reset on every call before the state moves: 1 becomes 2 with
        // snoozed set and an enabled snooze state shown; 2 becomes 3 with the snooze hidden if
        // snoozed was set, otherwise 0; any other value becomes 0.
        getView().resetSnoozeView();
        switch (this.snoozeState) {
            case SNOOZE_INSTRUCTION:
                boolean highlighted = true;
                this.snoozed = highlighted;
                this.snoozeState = 2;
                getView().showSnoozeState(highlighted, false, this.settings.getAlarmRange());
                break;
            case SNOOZE_IN_PROGRESS:
                if (this.snoozed) {
                    getView().hideSnooze();
                    this.snoozed = false;
                    this.snoozeState = 3;
                } else {
                    this.snoozeState = 0;
                }
                break;
            default:
                this.snoozeState = 0;
        }
    }

    @Override
    public void stopSleepTracking() {
        // The permission prompt appears only when record-audio permission is granted but the
        // microphone probe says it is unavailable; in every other case the session stats are
        // reset, a tracking-started event is logged, monitoring starts and the view shows sleep
        // idle.
        if (this.permissionUtil.hasRecordAudioPermission() && !AudioSource.PROBE.isMicrophoneAvailable()) {
            getView().showPermissionRequest();
        } else {
            this.sleepStatsCollector.reset();
            BrivirelSdk.logEvent(new TrackingStartedEvent());
            this.sleepServiceLauncher.startMonitoring();
            getView().showSleepIdle();
        }
    }
}
