/*
 * Android service that runs while a session is active. Static helpers start or stop it with
 * explicit intents, and it returns START_STICKY so the system restarts it. When the user removes
 * the app's task, it ends the tracker's session and then stops itself.
 */
package com.brivirel.android.sessiontracker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Service that is kept running while a session is active.
 */
public class SessionService extends Service {

    public static void startSession(Context context) {
        // A null context makes this a no-op. This covers the tracker's weakly held application
        // context once it has been cleared.
        if (context != null) {
            context.startService(new Intent(context, SessionService.class));
        }
    }

    public static void stopSession(Context context) {
        if (context != null) {
            context.stopService(new Intent(context, SessionService.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        if (Log.isLoggable(SessionTracker.TAG, Log.DEBUG)) {
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Log.isLoggable(SessionTracker.TAG, Log.DEBUG)) {
        }
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Ends the session first, so the tracker reaches DESTROYED right away instead of waiting
        // for the pause timeout.
        SessionTracker.getInstance().endSession();
        stopSelf();
    }
}
