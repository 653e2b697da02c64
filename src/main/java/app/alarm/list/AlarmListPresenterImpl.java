/*
 * Drives the main screen's alarm list. attach subscribes to three streams: the stored alarms, from
 * which the alarm with the newest scheduled time becomes the current one; the weekly statistics,
 * kept only as an empty flag; and tracking-status changes, which are forwarded to the view. Saving
 * stamps the alarm with the current time before storing it, which is how the next load picks it as
 * current. Every save ends by asking the alarm launcher to refresh schedules.
 */
package app.alarm.list;

import android.os.Bundle;

import com.brivirel.gm.alarm.impl.AlarmLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.SleepPeriod;
import com.brivirel.gm.ring.impl.RingStateHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.alarm.dialog.AlarmNotifier;
import app.alarm.usecase.GetAlarmsUseCase;
import app.alarm.usecase.GetSortedAlarmsUseCase;
import app.alarm.usecase.SaveNewAlarmUseCase;
import app.alarm.usecase.UpdateAlarmUseCase;
import app.motion.TrackingStatus;
import app.motion.TrackingStatusHolder;
import app.playlist.TimerSettings;
import app.sound.SoundCatalog;
import app.stats.weekly.WeekStatsUseCase;
import app.util.log.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class AlarmListPresenterImpl extends AlarmListPresenter {

    /**
     * How long getNextSnoozedAlarm waits for the stored snoozed alarms.
     */
    private static final long SNOOZED_ALARMS_TIMEOUT_SECONDS = 2L;

    private final GetAlarmsUseCase getAlarmsListUseCase;
    /**
     * save() stores every alarm, new or changed, through this SaveNewAlarmUseCase.
     */
    private final SaveNewAlarmUseCase updateAlarmUseCase;
    private final UpdateAlarmUseCase createAlarmUseCase;
    private final GetSortedAlarmsUseCase getSnoozedAlarmsUseCase;
    private final WeekStatsUseCase getWeekStatsUseCase;
    private final TrackingStatusHolder sleepTrackingObserver;
    private final RingStateHolder ringingObserver;
    private final AlarmLauncher alarmServiceLauncher;
    private final TimeProvider timeProvider;
    private final SoundCatalog builtInSounds;
    private final TimerSettings settings;
    private final AlarmNotifier alarmToastHelper;

    /**
     * Starts empty, so isSingleAlarm is false until the first load.
     */
    private List<Alarm> alarms = new ArrayList<>();
    /**
     * Null until a load, a save or getLastEditedAlarm sets it.
     */
    private Alarm lastEditedAlarm;
    /**
     * Starts true, so isEmpty reports no statistics until the first weekly result arrives.
     */
    private boolean statsEmpty = true;

    public AlarmListPresenterImpl(GetAlarmsUseCase getAlarmsListUseCase,
                                  SaveNewAlarmUseCase updateAlarmUseCase,
                                  UpdateAlarmUseCase createAlarmUseCase,
                                  GetSortedAlarmsUseCase getSnoozedAlarmsUseCase,
                                  WeekStatsUseCase getWeekStatsUseCase,
                                  TrackingStatusHolder sleepTrackingObserver,
                                  RingStateHolder ringingObserver,
                                  AlarmLauncher alarmServiceLauncher,
                                  TimeProvider timeProvider,
                                  SoundCatalog builtInSounds,
                                  TimerSettings settings,
                                  AlarmNotifier alarmToastHelper) {
        this.getAlarmsListUseCase = getAlarmsListUseCase;
        this.updateAlarmUseCase = updateAlarmUseCase;
        this.createAlarmUseCase = createAlarmUseCase;
        this.getSnoozedAlarmsUseCase = getSnoozedAlarmsUseCase;
        this.getWeekStatsUseCase = getWeekStatsUseCase;
        this.sleepTrackingObserver = sleepTrackingObserver;
        this.ringingObserver = ringingObserver;
        this.alarmServiceLauncher = alarmServiceLauncher;
        this.timeProvider = timeProvider;
        this.builtInSounds = builtInSounds;
        this.settings = settings;
        this.alarmToastHelper = alarmToastHelper;
    }

    /**
     * Starts watching the stored alarms, the sleep statistics and the tracking status for as long
     * as the view stays attached.
     */
    @Override
    public void attach(AlarmListView view, Object obj, Bundle arguments) {
        super.attach(view, obj, arguments);
        // The alarms are read on IO and delivered on the main thread, where onAlarmsLoaded touches
        // the fields and the view.
        addUntilDestroy(getAlarmsListUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Alarm>>() {
                    @Override
                    public void accept(List<Alarm> list) {
                        onAlarmsLoaded(list);
                    }
                }, new LogError()));
        addUntilDestroy(getWeekStatsUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SleepPeriod>>() {
                    @Override
                    public void accept(List<SleepPeriod> weeks) {
                        // Only emptiness is kept: an empty weekly list sets the flag and any entry
                        // clears it.
                        statsEmpty = weeks.isEmpty();
                    }
                }, new LogError()));
        // Only changes count: the status held when the screen opens is what MainActivity routed.
        addUntilDestroy(sleepTrackingObserver.getStatusStream()
                .map(new Function<TrackingStatus, Boolean>() {
                    @Override
                    public Boolean apply(TrackingStatus status) {
                        // Only this flag is compared downstream. distinctUntilChanged collapses
                        // status changes that keep the same flag, so the view hears only real
                        // starts and stops.
                        return status.isTracking();
                    }
                })
                .distinctUntilChanged()
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean tracking) {
                        // The status can change after the view is gone, so the event is dropped
                        // then.
                        if (getView() == null) {
                            return;
                        }
                        if (tracking) {
                            getView().startSleepTracking();
                        } else {
                            getView().stopSleepTracking();
                        }
                    }
                }, new LogError()));
    }

    /**
     * The alarm with the latest scheduled time (the one saved last) is the current one; ties keep
     * the earlier in the list.
     */
    private void onAlarmsLoaded(List<Alarm> list) {
        // Kept as given; isSingleAlarm reads its size later.
        alarms = list;
        Alarm latest = null;
        for (Alarm alarm : list) {
            // The strict comparison keeps the first of equal times. For times 100, 300 and 300,
            // the alarm at index 1 is picked.
            if (latest == null || latest.getScheduledTime() < alarm.getScheduledTime()) {
                latest = alarm;
            }
        }
        // An empty list keeps the previous current alarm instead of clearing it.
        if (latest != null) {
            lastEditedAlarm = latest;
        }
        if (getView() != null) {
            // getLastEditedAlarm rather than latest, so an empty first load still passes a
            // template alarm, never null.
            getView().showAlarms(list, getLastEditedAlarm());
        }
    }

    @Override
    public Alarm getNextSnoozedAlarm() {
        // Blocks the caller for at most two seconds. A timeout or error becomes an empty list, and
        // so does a stream that completes without items, so the method returns null instead of
        // throwing.
        List<? extends Alarm> snoozed = getSnoozedAlarmsUseCase.execute()
                .timeout(SNOOZED_ALARMS_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .onErrorReturnItem(Collections.<Alarm>emptyList())
                .blockingFirst(Collections.<Alarm>emptyList());
        // The first element in the use case's order is taken and the rest are ignored.
        return snoozed.isEmpty() ? null : snoozed.get(0);
    }

    @Override
    public void cancelSnooze() {
        // Precondition: the view is attached.
        getView().setSnoozeDuration(0L);
    }

    @Override
    public void saveAlarm(Alarm alarm) {
        // Set before the store finishes, so getLastEditedAlarm returns this alarm at once.
        lastEditedAlarm = alarm;
        // The view is told immediately rather than after storing, and this path shows no time-left
        // message.
        getView().notifyAlarmUpdated(alarm);
        save(alarm, false);
    }

    @Override
    public void setAlarmEnabled(Alarm alarm, boolean enabled) {
        // Changes the caller's alarm object before it is stored.
        alarm.setEnabled(enabled);
        // The time-until-alarm message goes only with enabling, never with disabling.
        save(alarm, enabled);
    }

    /**
     * Stamps the alarm as saved last and stores it, then reschedules. showTimeLeft adds
     * the "rings in" message once it is stored.
     */
    private void save(final Alarm alarm, final boolean showTimeLeft) {
        // This timestamp is what onAlarmsLoaded ranks by, so the next load makes this alarm the
        // current one. It overwrites any earlier scheduled time.
        alarm.setScheduledTime(timeProvider.currentTimeMillis());
        addUntilDestroy(updateAlarmUseCase.executeWithParams(alarm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Void>() {
                    @Override
                    public void accept(Void ignored) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        Logger.error(error);
                        // A failed store is logged, and the schedules are still refreshed from
                        // whatever is stored.
                        alarmServiceLauncher.refreshAlarmsAt(0);
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // Shown only after the store completes, and only when the caller asked for
                        // it.
                        if (showTimeLeft) {
                            alarmToastHelper.showTimeUntilAlarm(alarm.getId());
                        }
                        // Both outcomes end in this refresh, so the scheduled alarms follow the
                        // stored state.
                        alarmServiceLauncher.refreshAlarmsAt(0);
                    }
                }));
    }

    @Override
    public boolean isEmpty() {
        return statsEmpty;
    }

    @Override
    public boolean isSingleAlarm() {
        return alarms.size() == 1;
    }

    @Override
    public Alarm getLastEditedAlarm() {
        // Built from the template on first need and cached, so repeated calls return the same new
        // alarm until a load or a save replaces it.
        if (lastEditedAlarm == null) {
            lastEditedAlarm = Alarm.createFromTemplate(settings, builtInSounds, timeProvider);
        }
        return lastEditedAlarm;
    }

    /**
     * Shared handler for the streams whose failures are only logged.
     */
    private static final class LogError implements Consumer<Throwable> {
        @Override
        public void accept(Throwable error) {
            Logger.error(error);
        }
    }
}
