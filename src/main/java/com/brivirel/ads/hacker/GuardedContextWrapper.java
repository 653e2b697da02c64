/*
 * A mutable context wrapper that drops activity launches its guard does not allow. It forwards
 * banner attachment and release to that guard, and it keeps callers who ask for the application
 * context behind the same wrapper.
 */
package com.brivirel.ads.hacker;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.mopub.mobileads.OptimizedBannerView;

/**
 * Proxies {@link Context#startActivity(Intent)} based on {@link IntentFilterGuard}
 */
public class GuardedContextWrapper extends MutableContextWrapper {

    /**
     * Shared with subclasses, so AppContextWrapper can hand this same guard to its inner
     * application-context wrapper.
     */
    protected IntentFilterGuard guard;

    GuardedContextWrapper(@NonNull Context base, @NonNull IntentFilterGuard guard) {
        super(base);

        this.guard = guard;
    }

    public void release() {
        guard.release();
    }

    public void attachBanner(@NonNull OptimizedBannerView banner) {
        guard.attachBanner(banner);
    }

    @Override
    public Context getApplicationContext() {
        // Returning itself keeps code that asks for the application context behind the guard
        // instead of reaching the unwrapped one.
        return this;
    }

    @Override
    public void registerComponentCallbacks(ComponentCallbacks callback) {
        // super.getApplicationContext() bypasses the override above and reaches the base context's
        // real application context.
        super.getApplicationContext().registerComponentCallbacks(callback);
    }

    @Override
    public void startActivity(Intent intent) {
        // A disallowed intent is dropped silently, with no exception and no result.
        if (guard.allows(intent)) {
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        if (guard.allows(intent)) {
            super.startActivity(intent, options);
        }
    }

    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        super.getApplicationContext().unregisterComponentCallbacks(callback);
    }
}
