/*
 * Drives the ringing-alarm screen. It follows the ring state and, while nothing rings, loads the
 * snoozed alarm to work out when the snooze ends, then shows a per-second countdown next to the
 * clock and the list from getWeatherUseCase. attach and onResume open the subscriptions and
 * onPause disposes them; each is guarded by its Disposable field, so repeated calls do not
 * duplicate them. alarmId comes from the saved State, then from the "snoozed_alarm_id" argument,
 * and is then updated by the ring state. stepBackward snoozes a ringing alarm. stepForward stops
 * the alarm and picks which end time to show, using the tracking status or magicFields.
 */
package app.alarm.edit2

import android.os.Bundle
import app.alarm.usecase.GetAlarmByIdUseCase
import app.core.prefs.ClockTicker
import app.motion.TrackingStatusHolder
import app.playlist.TimerSettings
import sleep.tracker.SleepSession
import sleep.tracker.event.SleepSoundsEvent
import e.f.a.util.Holder
import e.f.a.util.LongHolder
import e.f.a.util.ThrowableConsumer
import app.util.log.Logger
import app.alarm.schedule.AlarmScheduleLoader
import com.brivirel.android.BrivirelSdk
import com.brivirel.gm.ad.AdsController
import com.brivirel.gm.alarm.impl.AlarmLauncher
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.data.domain.entity.Alarm
import com.brivirel.gm.ring.impl.RingState
import com.brivirel.gm.ring.impl.RingStateHolder
import com.brivirel.gm.sleep.impl.service.SleepController
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Handles user actions on a ringing alarm and counts down to the end of a snooze.
 */
class RingPresenter(
        private val timeProvider: TimeProvider,
        private val alarmServiceLauncher: AlarmLauncher,
        private val timeObserver: ClockTicker,
        private val sleepServiceLauncher: SleepController,
        private val sleepTrackingObserver: TrackingStatusHolder,
        private val ringingObserver: RingStateHolder,
        private val mainScheduler: Scheduler,
        private val ioScheduler: Scheduler,
        private val adManager: AdsController,
        private val magicFields: LongHolder,
        private val getAlarmUseCase: GetAlarmByIdUseCase,
        private val getWeatherUseCase: AlarmScheduleLoader,
        private val sleepStatsCollector: SleepSession,
        private val settings: TimerSettings) : AlarmEditPresenter() {

    /**
     * Latest ring state, or null before the first emission. While it is null, loadAlarm does
     * nothing, and startCountdown and onTick treat the alarm as not ringing.
     */
    private var alarmStatus: RingState? = null
    private var alarmStatusDisposable: Disposable? = null
    private var alarmLoadDisposable: Disposable? = null
    private var weatherDisposable: Disposable? = null

    /**
     * 0 means the alarm is unknown. loadAlarm and stepForward both bail out on 0.
     */
    private var alarmId: Long = 0
    // Wake up time of snoozed alarm in millis
    private var snoozeEndMillis: Long = 0
    /**
     * Set through setEnabled. While true, detach leaves the "ring" ad block in place.
     */
    private var finishing: Boolean = false

    class State {
        var alarmId: Long = 0
    }

    override fun attach(view: AlarmEditScreen, savedState: Any?, args: Bundle?) {
        super.attach(view, savedState, args)
        if (savedState != null) {
            alarmId = (savedState as State).alarmId
        }
        // The argument is consulted only if saved state did not already give a non-zero id.
        if (alarmId == 0L && args != null) {
            alarmId = args.getLong("snoozed_alarm_id")
        }

        adManager.block("ring")

        subscribeAlarmStatus()
        subscribeWeather()
    }

    override fun setEnabled(enabled: Boolean) {
        finishing = enabled
    }

    override fun isBackHandled(): Boolean {
        return true
    }

    override fun detach() {
        super.detach()
        if (!finishing) {
            adManager.unblock("ring")
        }
    }

    override fun onResume() {
        super.onResume()

        subscribeAlarmStatus()
        subscribeWeather()
        subscribeTimeChanges()

        loadAlarm()
    }

    override fun onPause() {
        super.onPause()

        disposeAlarmStatus()
        disposeWeather()
        stopTimeObserver()

        disposeAlarmLoad()
    }

    override fun getSavedState(): Any? {
        val savedState = State()
        savedState.alarmId = alarmId
        return savedState
    }

    private fun subscribeAlarmStatus() {
        // attach and onResume both call this, so an existing subscription is kept rather
        // than duplicated.
        if (alarmStatusDisposable != null) {
            return
        }

        // While ringing, any pending load is cancelled and snoozeEndMillis is reset to 0. Once
        // ringing stops, the next emission therefore calls loadAlarm to find the new snooze end.
        alarmStatusDisposable = ringingObserver.observeState()
                .observeOn(mainScheduler)
                .subscribe(Consumer<RingState> {
                    this.alarmStatus = it

                    if (it.isRinging()) {
                        val alarm = it.alarm
                        if (alarm != null) {
                            alarmId = alarm.id
                        }

                        disposeAlarmLoad()
                        snoozeEndMillis = 0
                    } else if (snoozeEndMillis == 0L) {
                        // Load snooze end only if it is not known yet
                        loadAlarm()
                    }

                    view.showRingtone(alarmStatus)
                })
    }

    private fun loadAlarm() {
        // The alarmStatus check means the call from onResume does nothing until the first ring
        // state arrives. After that, the status subscriber makes the call itself.
        if (alarmLoadDisposable != null || alarmId == 0L || alarmStatus == null
                || alarmStatus!!.isRinging) {
            return
        }

        alarmLoadDisposable = getAlarmUseCase.executeWithParams(alarmId)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .filter(AlarmPresentPredicate)
                .doOnNext(Consumer<Holder<Alarm>> {
                    val alarm = it.value!!
                    // duration is counted in minutes. For example, triggerTime 1,000,000 with
                    // duration 5 gives 1,000,000 + 300,000 = 1,300,000.
                    snoozeEndMillis = alarm.triggerTime + alarm.duration * 60000L
                    startCountdown()

                    // If the end is not in the future, the subscription stays open so that a later
                    // emission can supply a newer trigger time.
                    if (snoozeEndMillis > timeProvider.currentTimeMillis()) {
                        // Stop loading once the snooze end lies ahead
                        disposeAlarmLoad()
                    }
                })
                .doOnError(ThrowableConsumer())
                .subscribe()
    }

    private fun subscribeTimeChanges() {
        // Each tick redraws the clock and, when nothing is ringing, refreshes the countdown, so
        // the countdown advances once per tick.
        timeObserver.start(object : ClockTicker.TimeChangeListener {
            override fun onTick(h: Int, m: Int, s: Int) {
                view.showTime(h, m, s)

                if (alarmStatus == null || !alarmStatus!!.isRinging) {
                    startCountdown()
                }
            }
        })
    }

    /**
     * Schedule weather load.
     */
    private fun subscribeWeather() {
        // When the setting is off, the list is cleared and no subscription is made.
        if (!settings.isWeatherActive()) {
            view.showAlarms(null)
            return
        } else if (weatherDisposable != null) {
            return
        }

        // The debounce drops any emission that is followed by another within 10 ms. An error
        // clears the list and is logged.
        weatherDisposable = getWeatherUseCase
                .executeWithParams(AlarmScheduleLoader.Params(6, 10800000L))
                .debounce(10, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainScheduler)
                .subscribe({ it ->
                    view.showAlarms(it)
                }, { error ->
                    view.showAlarms(null)
                    Logger.error(error, error.message)
                })

    }

    private fun startCountdown() {
        if (snoozeEndMillis == 0L || alarmStatus != null && alarmStatus!!.isRinging) {
            return
        }

        // Both times are cut to whole seconds before subtracting, then scaled back to millis. For
        // example, an end of 1,300,000 and a current time of 1,299,400 give (1300 - 1299) * 1000 =
        // 1000. Nothing is shown when the result is 0 or less.
        val timeInSecondsDiff = (snoozeEndMillis / 1000 - timeProvider.currentTimeMillis() / 1000) * 1000
        if (timeInSecondsDiff > 0) {
            view.showStartTime(timeInSecondsDiff)
        }
    }

    private fun disposeAlarmLoad() {
        if (alarmLoadDisposable != null) {
            alarmLoadDisposable!!.dispose()
            alarmLoadDisposable = null
        }
    }

    private fun disposeAlarmStatus() {
        if (alarmStatusDisposable != null) {
            alarmStatusDisposable!!.dispose()
            alarmStatusDisposable = null
        }
    }

    private fun stopTimeObserver() {
        timeObserver.stop()
    }

    private fun disposeWeather() {
        if (weatherDisposable != null) {
            weatherDisposable!!.dispose()
            weatherDisposable = null
        }
    }

    /**
     * Every press logs an event and counts an interruption. The snooze happens only if the current
     * state is ringing, and it uses that ringing alarm's id.
     */
    override fun stepBackward() {
        BrivirelSdk.logEvent(SleepSoundsEvent())
        sleepStatsCollector.incrementInterruptionCount()
        if (alarmStatus != null && alarmStatus!!.isRinging) {
            val alarm = alarmStatus!!.alarm
            alarmServiceLauncher.snoozeAlarm(alarm.id)
        }
    }

    override fun stepForward() {
        // Without a known alarm id, nothing is stopped and the view only shows loading.
        if (alarmId == 0L) {
            view.showLoading()
            return
        }

        // blockingFirst blocks the calling thread until the tracking status stream emits.
        val status = sleepTrackingObserver.statusStream.blockingFirst()

        if (status.isTracking) {
            sleepServiceLauncher.stopMonitoring()
            alarmServiceLauncher.stopAlarm(alarmId)
            view.showEndTime(status.sleepStartTime)
        } else {
            // A positive magicFields value is shown as the end time and then reset to 0, so it is
            // used at most once. Otherwise the sleep stats are reset.
            if (magicFields.value > 0) {
                alarmServiceLauncher.stopAlarm(alarmId)
                view.showEndTime(magicFields.value)
                magicFields.value = 0
            } else {
                alarmServiceLauncher.stopAlarm(alarmId)
                sleepStatsCollector.reset()
                view.showLoading()
            }
        }
    }

    /**
     * Drops emissions whose Holder is empty, which lets doOnNext use value!! without failing.
     */
    private object AlarmPresentPredicate : Predicate<Holder<Alarm>> {
        override fun test(alarmOptional: Holder<Alarm>): Boolean {
            return alarmOptional.value != null
        }
    }
}
