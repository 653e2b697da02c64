/*
 * Decides for each intent whether a banner may start an activity. Everything is allowed unless an
 * optimizer exists, the banner is still alive, and prevent-auto-redirect is on. In that case only
 * the configured delay after the last release() is allowed. The banner is held weakly, so once it
 * is collected the guard stops blocking.
 */
package com.brivirel.ads.hacker;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.brivirel.ads.AdsLog;
import com.brivirel.ads.AdsOptimizer;
import com.ads.config.global.GlobalConfig;
import com.mopub.mobileads.OptimizedBannerView;

import java.lang.ref.WeakReference;

/**
 * Stops a banner from opening activities by itself: when the global config asks to prevent auto
 * redirects, an activity starts only within the configured delay after the user touched the
 * banner.
 */
public class IntentFilterGuard {

    private final Context context;
    private WeakReference<OptimizedBannerView> banner = new WeakReference<>(null);
    /**
     * The value -1 means the banner was never released, and allows() treats that as blocking.
     */
    private long releasedAt = -1;

    public IntentFilterGuard(Context context) {
        this.context = context;
    }

    public void attachBanner(@NonNull OptimizedBannerView banner) {
        this.banner = new WeakReference<>(banner);
    }

    /** Called when the user touches the banner. */
    public void release() {
        releasedAt = SystemClock.elapsedRealtime();
    }

    public boolean allows(Intent intent) {
        AdsOptimizer optimizer = AdsOptimizer.getInstance();
        if (optimizer == null || banner.get() == null) {
            return true;
        }
        GlobalConfig config = optimizer.getGlobalConfig();
        if (!config.isPreventAutoRedirect()) {
            return true;
        }
        // elapsedRealtime is monotonic and keeps counting through sleep, so wall-clock changes
        // cannot widen the window. For example, with a delay of 2000, a release at 10000 and a
        // check at 11500, 1500 ≤ 2000 and the intent is allowed; a check at 12500 is blocked.
        boolean allowed = releasedAt >= 0 && SystemClock.elapsedRealtime() - releasedAt <= config.getPreventAutoRedirectDelay();
        if (!allowed) {
            AdsLog.traceWarning("IntentFilterGuard", "Blocked auto redirect " + intent);
        }
        return allowed;
    }
}
