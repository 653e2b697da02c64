/*
 * Delivers the wall-clock hour, minute and second to a listener on the main thread about once per
 * second. A background HandlerThread reads the clock, reschedules itself to land on the next
 * second boundary, stores the time in volatile fields, then posts to a main-looper handler. That
 * handler's callback, MessageHandlerAdapter, calls onUiTick, which calls the listener. start
 * replaces any running ticker and stop tears down both handlers and the thread; both synchronize
 * on the instance, as the background handler does.
 */
package app.core.prefs;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.brivirel.gm.alarm.impl.TimeProvider;

import java.util.Calendar;

/**
 * Ticks clock every second.
 */
public class ClockTicker implements Handler.Callback {
    private TimeProvider clock;
    /**
     * Routes main-looper messages to onUiTick, so handleMessage serves only the background thread.
     */
    private Handler.Callback callback = new MessageHandlerAdapter(this);
    private TimeChangeListener listener;
    private HandlerThread thread;
    private Handler tickHandler;
    private Handler uiHandler;
    private volatile Calendar calendar;
    /**
     * These fields are written on the tick thread and read on the main thread in notifyTick.
     */
    private volatile int hour;
    private volatile int minute;
    private volatile int second;

    /**
     * Constructor.
     *
     * @param clock Clock
     */
    public ClockTicker(TimeProvider clock) {
        this.clock = clock;
    }

    private void notifyTick() {
        if (listener == null)
            return;

        listener.onTick(hour, minute, second);
    }

    private void updateTime() {
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
    }

    /**
     * Stops ticker
     */
    public void stop() {
        synchronized (this) {
            if (thread == null) {
                return;
            }

            // Quitting the looper drops pending delayed ticks. Nulling thread makes any
            // handleMessage already waiting for the lock return without rescheduling.
            thread.quit();
            thread = null;

            tickHandler.removeCallbacks(null);
            tickHandler = null;

            uiHandler.removeCallbacks(null);
            uiHandler = null;

            calendar = null;
            listener = null;
        }
    }

    /**
     * Starts ticks
     */
    public void start(TimeChangeListener listener) {
        synchronized (this) {
            // Stopping first means a second start replaces the running thread. The lock is
            // reentrant, so the nested synchronized block in stop does not block.
            stop();

            this.listener = listener;
            uiHandler = new Handler(Looper.getMainLooper(), callback);

            thread = new HandlerThread(ClockTicker.class.getSimpleName());
            thread.start();

            tickHandler = new Handler(thread.getLooper(), this);

            // The first values are computed before any message is sent, so the immediate UI
            // message below already shows the current time.
            calendar = clock.getCalendar();
            updateTime();

            // This immediate background message starts the self-rescheduling loop.
            tickHandler.sendEmptyMessage(0);
            uiHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Handles UI tick
     *
     * @param msg Tick message
     * @return Status
     */
    public boolean onUiTick(Message msg) {
        notifyTick();
        return true;
    }

    /**
     * Handles background ticks
     *
     * @param msg Tick message
     * @return Status
     */
    @Override
    public boolean handleMessage(Message msg) {
        synchronized (this) {
            // A message that raced with stop finds thread null and does nothing, which ends the
            // loop.
            if (thread == null) {
                return false;
            }

            // Control drift
            long start = clock.currentTimeMillis();
            calendar.setTimeInMillis(start);

            long calculationEnd = clock.currentTimeMillis();
            // The delay reaches the next whole second, minus the time spent reading the clock. At
            // 12:00:05.300 with 2 ms spent, 1000 - 300 - 2 = 698 ms, so the next tick lands near
            // 12:00:06.000 and the error does not build up across ticks.
            long delay = 1000 - calendar.get(Calendar.MILLISECOND) - (calculationEnd - start);

            if (tickHandler != null) {
                tickHandler.sendEmptyMessageDelayed(0, delay);
            }

            // The next tick is scheduled first, then the fields are refreshed and the main thread
            // is told to read them.
            updateTime();
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(0);
            }
            return true;
        }
    }

    public interface TimeChangeListener {
        void onTick(int hour, int minute, int second);
    }
}
