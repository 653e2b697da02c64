/*
 * Holds an activity's screen on and above the keyguard for a delay after the last detected touch,
 * then clears the keep-screen-on flag so the screen can turn off. onStart reads the charging
 * state, picks the on-power or on-battery delay setting, in minutes, and subscribes to battery
 * changes and to both settings; each change rebuilds the timers through adjustScreenLock. A
 * 20-second interval samples whether onUserTouch was called and moves a touch deadline, while a
 * one-shot timer rechecks that deadline and ends the hold once it passes. setKeepScreenOn
 * overrides all of this with a wake lock, and onStop tears it down. setActivity must be called
 * first.
 */
package app.core.prefs;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import app.playlist.TimerSettings;
import app.util.log.Logger;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.sleep.impl.service.WakeLockHolder;

import java.util.concurrent.TimeUnit;

/**
 * Controls screen locking
 */
public class ScreenLockController implements BatteryMonitor.BatteryListener {
    private Activity activity;
    private BatteryMonitor batteryMonitor;
    private TimeProvider clock;
    private TimerSettings settings;
    private io.reactivex.Scheduler scheduler;
    private WakeLockHolder wakeLockController;

    /**
     * True between lock() and unlock(). While it is true, the battery listener, the settings
     * subscriptions and possibly the timers are live.
     */
    private boolean locking;
    /**
     * While this is true, lock() refuses to start.
     */
    private boolean keepScreenOn;

    /**
     * The last charging state seen, which decides which delay setting applies.
     */
    private boolean charging;
    /**
     * The current delay in milliseconds. A value of 0 or less keeps the screen on with no timers.
     */
    private long lockDelayMillis;

    /**
     * One-shot timer that fires at the current deadline. When it is null and lockPrevented is
     * false, the delay has expired.
     */
    private io.reactivex.disposables.Disposable delayTimer;
    private io.reactivex.disposables.Disposable lockTimer;
    private io.reactivex.disposables.CompositeDisposable lockDelayDisposables;
    private boolean lockPrevented;
    /**
     * The time the delay is counted from. It is set to now when the timers start, and to the
     * sample time plus 20 s on each sampled touch.
     */
    private long touchDeadline;
    /**
     * Set by onUserTouch and consumed by onTouch once per 20-second sample.
     */
    private boolean touchPending;

    /**
     * Constructor.
     * @param batteryMonitor Battery monitor
     * @param clock Clock
     * @param settings Settings
     * @param scheduler Scheduler
     * @param wakeLockController Wake lock controller
     */
    public ScreenLockController(
            BatteryMonitor batteryMonitor,
            TimeProvider clock,
            TimerSettings settings,
            io.reactivex.Scheduler scheduler,
            WakeLockHolder wakeLockController) {
        this.batteryMonitor = batteryMonitor;
        this.clock = clock;
        this.settings = settings;
        this.scheduler = scheduler;
        this.wakeLockController = wakeLockController;
    }

    private void log(String s, Object... args) {
        Logger.info("ScreenLock : " + s, args);
    }

    /**
     * Removes lock
     * @param clearFlags Whether to release the screen lock prevention
     */
    private void unlock(boolean clearFlags) {
        if (!locking) {
            return;
        }

        locking = false;
        // Removes the battery listener, the settings subscriptions and the timers, so no callback
        // re-enters adjustScreenLock after a stop.
        batteryMonitor.removeListener(this);
        disposeTouchSubscription();
        disposeTimers();
        if (clearFlags) {
            // With true, releaseScreenLock only resets lockPrevented and leaves the window flags
            // as they are.
            releaseScreenLock(true);
        }
    }

    /**
     * Starts locking
     */
    private void lock() {
        // keepScreenOn takes precedence; setKeepScreenOn(false) calls lock() again afterward.
        if (locking || keepScreenOn) {
            return;
        }

        locking = true;
        // The charging state has to be known before adjustScreenLock picks the delay.
        charging = batteryMonitor.isCharging();
        adjustScreenLock();
        batteryMonitor.addListener(this);
        subscribeToSettings();
    }

    /**
     * Releases locking
     * @param clearFlags When false, the keep-screen-on window flag is cleared too
     */
    private void releaseScreenLock(boolean clearFlags) {
        log("releaseScreenLockPreventing");
        if (!lockPrevented) {
            return;
        }

        lockPrevented = false;
        // Only the false path touches the window. It clears FLAG_KEEP_SCREEN_ON and leaves the
        // keyguard-related flags in place.
        if (!clearFlags && activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Adjusts screen lock
     */
    private void adjustScreenLock() {
        log("adjustScreenLock");
        // Old timers are dropped first, so every call starts from a fresh deadline. Without an
        // activity the method stops after this and no timers run.
        disposeTimers();

        if (activity == null) {
            return;
        }

        if (charging) {
            // The settings are in minutes: 5 gives 300000 ms. Multiplying by 60000L keeps the
            // product a long.
            lockDelayMillis = settings.getLockingOnPower() * 60000L;
        } else {
            lockDelayMillis = settings.getLockingOnBattery() * 60000L;
        }

        // The screen is held on even when the delay is infinite.
        preventScreenLock();
        if (lockDelayMillis <= 0) {
            log("lock forever");
            return;
        }

        touchPending = false;
        // Counting starts now, so the first timer waits the full delay.
        touchDeadline = clock.currentTimeMillis();
        // Every 20 s, onTouch checks whether a touch happened during that window.
        lockTimer = io.reactivex.Observable.interval(20000L, TimeUnit.MILLISECONDS, scheduler)
                .subscribe(new TouchConsumer(this));

        scheduleLockTimer();
    }

    /**
     * Disposes settings subscriptions.
     */
    private void disposeTouchSubscription() {
        if (lockDelayDisposables != null) {
            lockDelayDisposables.dispose();
            lockDelayDisposables = null;
        }
    }

    /**
     * Subscribes to settings
     */
    private void subscribeToSettings() {
        // The two filters let a change through only when an activity is set and the changed
        // setting is the one in effect for the current charging state.
        io.reactivex.disposables.Disposable barrierBattery = settings.observeLockingOnBattery()
                .observeOn(scheduler)
                .filter(new PreventLockFilter(this))
                .subscribe(v -> {
                    log("lock delay on battery is changed");
                    adjustScreenLock();
                });

        io.reactivex.disposables.Disposable barrierPower = settings.observeLockingOnPower()
                .observeOn(scheduler)
                .filter(new ChargeLockFilter(this))
                .subscribe(new ChargeDelayConsumer(this));

        // Both subscriptions are kept together so unlock can dispose of them in one call.
        lockDelayDisposables = new io.reactivex.disposables.CompositeDisposable();
        lockDelayDisposables.add(barrierBattery);
        lockDelayDisposables.add(barrierPower);
    }

    /**
     * Prevents screen locking
     */
    private void preventScreenLock() {
        log("preventScreenLock");

        lockPrevented = true;
        if (activity != null) {
            // Keeps the screen on and shows the activity over the keyguard, turning the screen on
            // if needed.
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            // requestDismissKeyguard exists from API 26; on older versions only the window flags
            // apply.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                km.requestDismissKeyguard(activity, null);
            }
        }
    }

    /**
     * Schedules lock timer.
     */
    private void scheduleLockTimer() {
        long now = clock.currentTimeMillis();
        long delay = lockDelayMillis;
        // Delay is whatever remains of the window counted from the deadline. With a delay of
        // 300000, a deadline at 1,000,000 and now at 1,200,000, the wait is 100000 ms.
        if (touchDeadline > 0) {
            delay = touchDeadline + delay - now;
        }

        if (delay > 0) {
            log("schedule lock timer : %dms", delay);
            // The timer runs on RxJava's default computation scheduler, and observeOn moves the
            // callback to the injected scheduler.
            delayTimer = io.reactivex.Observable.timer(delay, TimeUnit.MILLISECONDS)
                    .observeOn(scheduler)
                    .subscribe(new LockTimerConsumer(this));
        } else {
            log("lock delay is expired");
            // On expiry the screen hold is dropped and both timers stop. locking stays true, so
            // onUserTouch can restart everything through adjustScreenLock.
            releaseScreenLock(false);
            disposeTimers();
        }
    }

    /**
     * Disposes timers.
     */
    private void disposeTimers() {
        if (lockTimer != null) {
            lockTimer.dispose();
            lockTimer = null;
        }

        if (delayTimer != null) {
            delayTimer.dispose();
            delayTimer = null;
        }
    }

    /**
     * Starts lock controller
     */
    public void onStart() {
        lock();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Checks whether a changed lock delay on battery has to be applied
     * @param lockDelay New lock delay
     * @return Whether to apply it
     */
    public boolean isLockPrevented(Integer lockDelay) {
        // Used by the battery-delay filter. It is true only when an activity is set, the device is
        // on battery, and the new value differs from lockDelayMillis.
        return activity != null && !charging && lockDelayMillis != lockDelay;
    }

    /**
     * Stops lock controller.
     */
    public void onStop() {
        unlock(true);
    }

    /**
     * Handles lock timer ticks.
     * @param v Tick value
     */
    public void onLockTimerTick(Long v) {
        // Clearing this first matters because scheduleLockTimer leaves it null on expiry, which
        // onUserTouch reads as expired. If a touch moved the deadline, the new timer waits out
        // only the remaining time.
        delayTimer = null;
        scheduleLockTimer();
    }

    /**
     * Changes screen keep on flag.
     * @param keepScreenOn Whether to keep screen on
     */
    public void setKeepScreenOn(boolean keepScreenOn) {
        log("keepScreenOn = %b", keepScreenOn);

        this.keepScreenOn = keepScreenOn;
        if (keepScreenOn) {
            // The wake lock is taken first, then locking is torn down without touching the window,
            // then the flags are added. The activity must already be set, or addFlags throws
            // NullPointerException.
            wakeLockController.acquire();
            unlock(false);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        } else {
            wakeLockController.release();
            // Clears keep-screen-on before lock(), which re-adds it through adjustScreenLock when
            // an activity is set.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            lock();
        }
    }

    /**
     * User touches screen.
     */
    public void onUserTouch() {
        // Records the touch for the next 20-second sample.
        touchPending = true;
        if (locking && !lockPrevented && delayTimer == null) {
            // Lock delay has expired; prevent locking again
            adjustScreenLock();
        }
    }

    /**
     * Checks whether a changed lock delay on charge has to be applied
     * @param lockDelay New lock delay
     * @return Whether to apply it
     */
    public boolean shouldLockOnCharge(Integer lockDelay) {
        // Used by the on-power filter. It is true only when an activity is set, the device is
        // charging, and the new value differs from lockDelayMillis.
        return activity != null && charging && lockDelayMillis != lockDelay;
    }

    /**
     * Handles lock delay change on charge.
     * @param v New value
     */
    public void onChargeDelayChanged(Integer v) {
        log("lock delay on charge is changed");
        adjustScreenLock();
    }

    /**
     * Checks for touches on each tick of the touch check interval.
     * @param v Tick value
     */
    public void onTouch(Long v) {
        if (touchPending) {
            log("Screen is touched");

            touchPending = false;
            // The deadline moves to 20 s past the sample time. With a 60 s delay, a touch sampled
            // at t leads to a lock at t + 80 s when the one-shot timer next reschedules.
            touchDeadline = clock.currentTimeMillis() + 20000L;
        } else {
            log("Screen is not touched");
        }
    }

    @Override
    public void onChargingChanged(boolean charging) {
        // Changes that arrive before an activity is set are ignored, so charging keeps the value
        // read in lock().
        if (activity == null) {
            return;
        }

        log("onChargingStatusChanged : isCharging = %b", charging);
        // Only a real change rebuilds the timers, which restarts the countdown from now.
        if (this.charging != charging) {
            this.charging = charging;
            adjustScreenLock();
        }
    }
}
