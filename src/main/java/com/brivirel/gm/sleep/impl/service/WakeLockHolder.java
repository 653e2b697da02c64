/*
 * Lazily creates one wake lock with the level and tag given at construction, and acquires and
 * releases it. acquire takes the lock only when it is not already held. release drops the lock
 * object, so the next acquire builds a new one.
 */
package com.brivirel.gm.sleep.impl.service;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockHolder {

    private PowerManager.WakeLock wakeLock;
    private Context context;
    private String tag;
    /**
     * The initial PARTIAL_WAKE_LOCK value is always replaced by the constructor argument.
     */
    private int level = PowerManager.PARTIAL_WAKE_LOCK;

    public WakeLockHolder(Context context, String tag, int level) {
        this.context = context;
        this.tag = tag;
        this.level = level;
    }

    public void acquire() {
        if (wakeLock == null) {
            final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(level, tag);
        }

        // Wake locks are reference counted by default, so skipping acquire while the lock is held
        // keeps a single release enough to free it.
        if (!wakeLock.isHeld()) wakeLock.acquire();
    }

    public void release() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
