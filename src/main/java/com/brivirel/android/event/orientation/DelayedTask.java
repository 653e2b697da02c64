/*
 * Posts one fixed Runnable to run 30 seconds later on the Handler of the constructing thread's
 * Looper. restart removes any pending run first, so only one stays queued.
 */
package com.brivirel.android.event.orientation;

import android.os.Handler;

class DelayedTask {

    private final Handler handler = new Handler();
    private final Runnable task;

    DelayedTask(Runnable task) {
        this.task = task;
    }

    void restart() {
        cancel();
        schedule();
    }

    void schedule() {
        handler.postDelayed(task, 30000L);
    }

    void cancel() {
        handler.removeCallbacks(task);
    }
}
