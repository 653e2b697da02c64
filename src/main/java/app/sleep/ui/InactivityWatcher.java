/*
 * Reports when touches stop. After 3 seconds with no touch it turns active and tells the listener,
 * and a new touch turns it back. Timing runs on a Handler that posts message 1 with a 3 second
 * delay. handleMessage then compares the clock with lastActivityTime and either activates or
 * checks again a full interval later. attach must be called first, because setActive changes
 * nothing while no listener is set.
 */
package app.sleep.ui;

import android.os.Handler;
import android.os.Message;

import com.brivirel.gm.alarm.impl.TimeProvider;

import java.util.concurrent.TimeUnit;

public class InactivityWatcher implements Handler.Callback {

    private static final long INACTIVITY_INTERVAL = TimeUnit.SECONDS.toMillis(3);
    private boolean enabled = true;
    private boolean active;

    private InactivityListener listener;
    private Handler handler;
    private TimeProvider clock;

    private long lastActivityTime;

    public InactivityWatcher(TimeProvider clock) {
        this.clock = clock;
        // Handler(Callback) binds to the Looper of the constructing thread, so construction needs
        // a thread that has a Looper.
        this.handler = new Handler(this);
    }

    private void reschedule(boolean fromTouchEvent) {
        cancelMessages();
        // Nothing is scheduled when the watcher is disabled or already active, so a disabled
        // watcher does not turn active by itself.
        if (enabled && !active) {
            if (fromTouchEvent) {
                restartCountdown();
            } else {
                scheduleCheck();
            }
        }
    }

    private void cancelMessages() {
        handler.removeCallbacksAndMessages(null);
    }

    private void restartCountdown() {
        lastActivityTime = clock.currentTimeMillis();
        handler.sendEmptyMessageDelayed(1, INACTIVITY_INTERVAL);
    }

    private void scheduleCheck() {
        handler.sendEmptyMessageDelayed(1, INACTIVITY_INTERVAL);
    }

    public void detach() {
        listener = null;
    }

    public void setActive(boolean isActive) {
        if (this.active != isActive && listener != null) {
            this.active = isActive;
            listener.onStateChanged(active);
            reschedule(true);
        }
    }

    public void attach(boolean enabled, InactivityListener listener) {
        this.listener = listener;
        this.enabled = enabled;
    }

    public void onTouchStart() {
        lastActivityTime = clock.currentTimeMillis();
        if (active) {
            setActive(false);
        }
    }

    public void onTouchEnd() {
        lastActivityTime = clock.currentTimeMillis();
        reschedule(true);
    }

    /**
     * Cancels pending checks and clears the active flag without notifying the listener.
     */
    public void stop() {
        cancelMessages();
        active = false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1 && !active) {
            final long elapsed = clock.currentTimeMillis() - lastActivityTime;
            // A touch start moves lastActivityTime but does not reschedule. For example, a touch
            // at 2000 ms means the check at 3000 ms sees only 1000 ms and retries at 6000 ms,
            // which then activates.
            if (elapsed >= INACTIVITY_INTERVAL) {
                setActive(true);
            } else {
                // We still have time
                scheduleCheck();
            }
        }
        return true;
    }

    public interface InactivityListener {

        void onStateChanged(boolean active);
    }
}
