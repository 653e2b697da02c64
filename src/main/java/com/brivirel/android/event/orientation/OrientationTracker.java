/*
 * Logs an orientation event once the screen orientation has held for 30 seconds. Session states
 * come from SessionTracker through StateConsumer. States 101 and 201 start listening for
 * configuration broadcasts through ConfigChangeConsumer, and state 200 stops listening. Each real
 * orientation change restarts a DelayedTask whose LogRunnable logs the stored orientation. The
 * stored orientation field is shared across these callbacks. A boolean manifest meta-data entry
 * can switch the whole tracker off.
 */
package com.brivirel.android.event.orientation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.broadcast.BroadcastObservable;
import com.brivirel.android.event.AppEvent;
import com.brivirel.android.sessiontracker.SessionTracker;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class OrientationTracker {

    private final Context context;
    /**
     * Starts as ORIENTATION_UNDEFINED, so the first checkOrientation treats any defined
     * orientation as a change and restarts the timer.
     */
    private int orientation = Configuration.ORIENTATION_UNDEFINED;
    private DelayedTask delayedTask;
    private Observable<Intent> intentStream;
    private Disposable subscription;

    @SuppressLint("CheckResult")
    public OrientationTracker(Context context) {
        this.context = context;
        // When tracking is disabled, delayedTask, intentStream and subscription stay null and
        // nothing is subscribed, so no state or configuration callbacks reach this instance.
        if (!isEnabledInManifest(context)) {
            return;
        }

        delayedTask = new DelayedTask(new LogRunnable(this));
        intentStream = BroadcastObservable.observe(context, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));

        // 101, 200 and 201 are session state codes of SessionTracker
        SessionTracker tracker = SessionTracker.getInstance();
        // Prepends a synthetic 101 and drops it unless the tracker already reports 101, so
        // tracking starts at once only in that case. The subscription result is not kept, which is
        // why CheckResult is suppressed.
        SessionTracker.getInstance().getStateObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .startWith(Integer.valueOf(101))
                .skip(tracker.getState() == 101 ? 0L : 1L)
                .subscribe(new StateConsumer(this));
    }

    /**
     * Reads the meta-data key com.brivirel.android.OrientationTracker and defaults to true when
     * the key is absent. Any failure, including a null metaData when the app declares none, also
     * counts as enabled.
     */
    private boolean isEnabledInManifest(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            return metaData.getBoolean("com.brivirel.android.OrientationTracker", true);
        } catch (Error | Exception err) {
            return true;
        }
    }

    /**
     * Only an actual change restarts the timer. Configuration broadcasts that leave the
     * orientation alone, such as a locale change, therefore do not postpone logging.
     */
    private void checkOrientation() {
        final int currentOrientation = currentOrientation();
        if (orientation != currentOrientation) {
            delayedTask.restart();
            orientation = currentOrientation;
        }
    }

    private int currentOrientation() {
        Configuration configuration = context.getResources().getConfiguration();
        int orientation = configuration.orientation;
        return orientation;
    }

    /**
     * Reads the live configuration, not the stored field.
     */
    public AppEvent createEvent() {
        return new OrientationUsedEvent(currentOrientation());
    }

    /**
     * The intent content is ignored; the orientation is read from resources.
     */
    public void onConfigurationChanged(Intent intent) {
        checkOrientation();
    }

    public void onStateChanged(Integer state) {
        // Any state code other than 101, 200 or 201 does nothing.
        switch (state) {
            // Stops listening and drops any pending log, so an orientation held for less than 30
            // seconds at this point is not logged.
            case 200:
                if (subscription != null) {
                    subscription.dispose();
                }
                delayedTask.cancel();
                return;
            // If the orientation changed, checkOrientation has already restarted the timer. If it
            // is unchanged, the timer is scheduled below so the same orientation is still logged
            // after 30 seconds.
            case 101:
            case 201:
                final int previousOrientation = orientation;
                checkOrientation();
                if (orientation == previousOrientation) {
                    delayedTask.schedule();
                }
                // The field holds only the latest subscription; that is the one state 200
                // disposes.
                subscription = intentStream.subscribe(new ConfigChangeConsumer(this));
        }
    }

    /**
     * Logs the stored orientation, which is the one in place when the timer was last started.
     */
    public void logEvent() {
        BrivirelSdk.logEvent(new OrientationUsedEvent(orientation));
    }
}
