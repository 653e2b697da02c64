/*
 * Holds a partial wake lock from creation to destruction, keeping the CPU awake for as long as the
 * service exists. The static start and stop helpers act only on API level 23. On any other level
 * they never launch or stop the service.
 */
package com.brivirel.gm.sleep.impl.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

/**
 * Holds a partial wake lock while running; only started on API 23.
 */
public class AntidozeService extends Service {

    private PowerManager.WakeLock wakeLock;

    public static void start(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            context.startService(new Intent(context, AntidozeService.class));
        }
    }

    public static void stop(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            context.stopService(new Intent(context, AntidozeService.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and the
        // recreation takes the lock again in onCreate.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "antidoze");
        wakeLock.acquire();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isHeld check avoids releasing a lock that is not held, which would throw.
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
    }
}
