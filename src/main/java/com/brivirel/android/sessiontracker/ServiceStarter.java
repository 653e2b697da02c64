/*
 * Starts and stops the session service for the tracker. On API 26 and later the start is delayed
 * by 700 ms through a Handler bound to the creating thread's looper.
 */
package com.brivirel.android.sessiontracker;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

public class ServiceStarter {

    private Handler handler = new Handler();

    public void start(Context context) {
        if (isAtLeastOreo()) {
            // On Oreo and later the service start is delayed a little.
            handler.postDelayed(new StartServiceRunnable(context), 700L);
        } else {
            SessionService.startSession(context);
        }
    }

    public void stop(Context context) {
        if (isAtLeastOreo()) {
            // Drops any pending delayed start, so a stop that arrives within the 700 ms window is
            // not followed by a late start.
            handler.removeCallbacksAndMessages(null);
        }

        SessionService.stopSession(context);
    }

    private boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
