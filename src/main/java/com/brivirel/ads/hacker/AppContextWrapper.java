/*
 * Wraps an activity context so that it and the application context it returns share one
 * IntentFilterGuard, built on the application context, which gates activity launches from either.
 */
package com.brivirel.ads.hacker;

import android.content.Context;

public class AppContextWrapper extends GuardedContextWrapper {

    private GuardedContextWrapper appContextWrapper;

    public AppContextWrapper(Context base) {
        super(base, new IntentFilterGuard(base.getApplicationContext()));
        appContextWrapper = new GuardedContextWrapper(base.getApplicationContext(), guard);
    }

    @Override
    public Context getApplicationContext() {
        return appContextWrapper;
    }
}
