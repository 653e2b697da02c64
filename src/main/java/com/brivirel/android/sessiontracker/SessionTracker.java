/*
 * Tracks whether the user is in an app session by combining activity lifecycle callbacks with
 * screen-off and user-present broadcasts. The singleton must get init before any state change,
 * because changeState uses the stats recorder and isInteractiveAndUnlocked uses the power and
 * keyguard managers that init fetches. Lifecycle callbacks update the started and resumed counters
 * and feed changeState, which moves the session among STARTED, PAUSED, STOPPED and DESTROYED and
 * publishes each change on stateSubject. Entering PAUSED schedules a handler message that destroys
 * the session after sessionTimeoutMs unless a resume comes first. The broadcast subscription is
 * released 5 s after the last activity is destroyed and restored when a new one is created.
 */
package com.brivirel.android.sessiontracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.util.Pair;

import com.brivirel.android.broadcast.BroadcastObservable;
import com.brivirel.android.sessiontracker.stats.SessionTrackerStatsImpl;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.Date;

public class SessionTracker implements Handler.Callback, Application.ActivityLifecycleCallbacks {

    static final String TAG = "SessionTracker";

    /**
     * These codes serve both as per-activity events on activityEvents and as session states, but
     * the session itself only takes STARTED, PAUSED, STOPPED and DESTROYED.
     */
    public static final int CREATED = 100;
    public static final int STARTED = 101;
    public static final int RESUMED = 102;
    public static final int PAUSED = 200;
    public static final int STOPPED = 201;
    public static final int DESTROYED = 202;

    private static final int MESSAGE_STOP_SESSION = 123;
    private static final int MESSAGE_RELEASE_SCREEN_EVENTS = 223;
    private static SessionTracker instance;
    /**
     * Delay between entering PAUSED and the session being destroyed, 2000 ms by default.
     */
    private long sessionTimeoutMs = 2000;

    private io.reactivex.subjects.PublishSubject<Pair<Integer, Activity>> activityEvents = io.reactivex.subjects.PublishSubject.create();

    private boolean ignoreKeyguard = false;
    private io.reactivex.subjects.PublishSubject<Integer> stateSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Session state begins at DESTROYED, so the first resume that passes the interactive check
     * starts a session.
     */
    private int state = DESTROYED;
    private int startedActivityCount;
    private int resumedActivityCount;
    private boolean changingConfigurations;
    private WeakReference<Activity> resumedActivity;
    /**
     * True while at least one activity is started.
     */
    private boolean foreground;
    /**
     * True once a session has started, until it is destroyed.
     */
    private boolean userPresent = false;

    private ServiceStarter serviceStarter = new ServiceStarter();

    private KeyguardManager keyguardManager;
    private PowerManager powerManager;
    /**
     * Passing this as the callback routes delayed messages to handleMessage on the looper of the
     * thread that first creates the singleton.
     */
    private Handler handler = new Handler(this);

    private WeakReference<Context> appContext = new WeakReference<>(null);
    private Observable<Intent> screenEvents;
    private io.reactivex.disposables.Disposable screenDisposable;
    private boolean initialized;

    /**
     * Created activities, held weakly and keyed by hashCode in insertion order, so getLastActivity
     * can walk them from the newest end.
     */
    private org.apache.commons.collections4.map.LinkedMap<Integer, WeakReference<Activity>> activityRefs = new org.apache.commons.collections4.map.LinkedMap<>();
    private SessionTrackerStatsImpl statsRecorder;

    private SessionTracker() {
    }

    private void cancelMessage(int messageWhat) {
        handler.removeMessages(messageWhat);
    }

    private void scheduleMessage(int messageWhat, long delay) {
        // Removing first keeps at most one pending message of each kind, so a repeated pause
        // restarts the timeout instead of stacking a second one.
        handler.removeMessages(messageWhat);
        handler.sendEmptyMessageDelayed(messageWhat, delay);
    }

    private void publishActivityState(Activity activity, int activityState) {
        if (Log.isLoggable(SessionTracker.TAG, Log.INFO)) {
            String activityName = activity.getClass().getSimpleName();
            switch (activityState) {
                case CREATED:
                    break;
                case STARTED:
                    break;
                case RESUMED:
                    break;
                case PAUSED:
                    break;
                case STOPPED:
                    break;
                case DESTROYED:
                    break;
            }
        }

        // Events are emitted only while someone is subscribed, and a PublishSubject replays
        // nothing, so late subscribers miss earlier lifecycle events.
        if (activityEvents.hasObservers()) {
            activityEvents.onNext(new Pair<>(activityState, activity));
        }
    }

    @SuppressLint("SwitchIntDef")
    private void changeState(int newState) {
        int oldState;
        synchronized (this) {
            // A request for the current state is ignored, so repeated resumes while STARTED do
            // nothing.
            if (state != newState) {
                switch (newState) {
                    case STARTED:
                        // A start is refused while the screen is off or the keyguard is showing. A
                        // later USER_PRESENT broadcast retries it.
                        if (!isInteractiveAndUnlocked()) {
                            return;
                        }
                        break;
                    case PAUSED:
                        // A pause only counts once a session has started (userPresent). Otherwise
                        // the request is dropped.
                        if (userPresent) break;
                        return;
                }

                oldState = state;
                switch (oldState) {
                    case STARTED:
                        // Going from STARTED straight to DESTROYED first publishes PAUSED, so
                        // observers see a pause before the end.
                        if (newState == DESTROYED) {
                            state = PAUSED;
                            notifyStateChanged();
                        }
                        break;
                    case PAUSED:
                        if (newState == STARTED) {
                            // A return within the timeout cancels the pending destroy and
                            // publishes STOPPED. It then restores STARTED without a second
                            // notification or stats event. For example, a pause at 0 ms and a
                            // resume at 1500 ms show observers STARTED, PAUSED, STOPPED, while the
                            // internal state is STARTED again.
                            if (userPresent) {
                                cancelMessage(MESSAGE_STOP_SESSION);
                                state = STOPPED;
                                notifyStateChanged();
                                state = STARTED;
                                return;
                            }
                        }
                        break;
                    case DESTROYED:
                        if (newState == PAUSED) {
                            return;
                        }
                        break;
                }
                state = newState;

                // Only the final state of an applied transition is recorded here. The interim
                // PAUSED and STOPPED notifications above are not.
                statsRecorder.putSessionEvent(new Date(), state);

                switch (state) {
                    case PAUSED:
                        // Starts the timeout, which handleMessage turns into DESTROYED unless a
                        // STARTED transition cancels it first. With the default value, a pause
                        // with no resume ends the session at 2000 ms.
                        scheduleMessage(MESSAGE_STOP_SESSION, sessionTimeoutMs);
                        break;
                    case STARTED:
                        // userPresent stays true through PAUSED and is cleared only on DESTROYED,
                        // which is what lets the PAUSED branch above resume rather than restart.
                        userPresent = true;
                        break;
                    case DESTROYED:
                        userPresent = false;
                        break;
                }

                notifyStateChanged();
            }
        }
    }

    public static SessionTracker getInstance() {
        if (instance == null) {
            synchronized (SessionTracker.class) {
                if (instance == null) {
                    instance = new SessionTracker();
                }
            }
        }
        return instance;
    }

    private boolean isInteractiveAndUnlocked() {

        boolean interactive;
        // isInteractive exists from API 20, so older devices fall back to isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            interactive = powerManager.isInteractive();
        } else {
            interactive = powerManager.isScreenOn();
        }

        if (Log.isLoggable(SessionTracker.TAG, Log.DEBUG)) {
        }

        boolean locked = false;
        // With ignoreKeyguard set, a showing lock screen does not block the session.
        if (!ignoreKeyguard) {
            /**
             * Indicates if the device is in a locked state, or if the app is
             * in a locked task.
             */
            locked = keyguardManager.inKeyguardRestrictedInputMode();

            if (Log.isLoggable(SessionTracker.TAG, Log.DEBUG)) {
            }
        }
        return interactive && !locked;
    }

    private void notifyStateChanged() {
        synchronized (this) {
            if (Log.isLoggable(SessionTracker.TAG, Log.INFO)) {
                switch (state) {
                    case STARTED:
                        serviceStarter.start(appContext.get());
                        break;
                    case STOPPED:
                        break;
                    case DESTROYED:
                        serviceStarter.stop(appContext.get());
                        break;
                }
            }

            // Emits while holding the tracker lock, so subscribers run synchronously inside
            // changeState's critical section.
            stateSubject.onNext(state);
        }
    }

    public Observable<Pair<Integer, Activity>> getActivityEvents() {
        return activityEvents;
    }

    public void init(Application application) {
        synchronized (this) {
            // Repeated calls are ignored, so the first Application passed in is kept.
            if (!initialized) {

                // The application is held weakly. If it is cleared, ServiceStarter receives null,
                // which SessionService treats as a no-op.
                appContext = new WeakReference<>(application);

                application.registerActivityLifecycleCallbacks(this);

                keyguardManager = (KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE);
                powerManager = (PowerManager) application.getSystemService(Context.POWER_SERVICE);

                //Register SCREEN_OFF event and USER_PRESENT event.
                IntentFilter screenFilter = new IntentFilter();
                screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
                screenFilter.addAction(Intent.ACTION_USER_PRESENT);

                screenEvents = BroadcastObservable
                        .observe(application, screenFilter)
                        /* Only pass events while activities are started */
                        .filter(new ScreenEventPredicate(this))
                        .doOnNext(new ScreenEventConsumer(this));

                // Subscribing without callbacks is enough here, because the work happens in
                // doOnNext.
                screenDisposable = screenEvents.subscribe();
                initialized = true;
                // The stats recorder is created last and seeded with the current state, which is
                // DESTROYED on the first init.
                statsRecorder = new SessionTrackerStatsImpl(application.getApplicationContext(), state);
            } else {
                if (Log.isLoggable(TAG, Log.INFO)) {
                }
            }
        }
    }

    public boolean hasStartedActivities(Intent screenEvent) {
        // The intent is ignored; only the started-activity count decides.
        return startedActivityCount > 0;
    }

    public Observable<Integer> getStateObservable() {
        return stateSubject;
    }

    public void onScreenEvent(Intent intent) {
        String intentAction = intent.getAction();
        // Screen off pauses only if the device is really non-interactive or locked when the event
        // is handled.
        if (Intent.ACTION_SCREEN_OFF.equals(intentAction) && !isInteractiveAndUnlocked()) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
            }

            changeState(PAUSED);

        } else if (Intent.ACTION_USER_PRESENT.equals(intentAction) && resumedActivityCount > 0) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
            }

            changeState(STARTED);
        }
    }

    void endSession() {
        // Cancels the pending timeout so it cannot fire again after the explicit end.
        cancelMessage(MESSAGE_STOP_SESSION);

        changeState(DESTROYED);
    }

    public int getState() {
        return state;
    }

    public Activity getLastActivity() {
        // Walks from the most recently created entry backward, skipping activities already
        // garbage-collected. It returns null when the map is empty or every reference is cleared.
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            Activity activity = activityRefs.getValue(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    public Activity getResumedActivity() {
        return resumedActivity != null ? resumedActivity.get() : null;
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isUserPresent() {
        return userPresent;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_RELEASE_SCREEN_EVENTS:
                if (Log.isLoggable(SessionTracker.TAG, Log.DEBUG)) {
                }

                if (screenDisposable != null) {
                    screenDisposable.dispose();
                    screenDisposable = null;
                }
                break;
            case MESSAGE_STOP_SESSION:
                changeState(DESTROYED);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The key is the activity's hashCode, and onActivityResumed and onActivityDestroyed look
        // entries up by the same key.
        activityRefs.put(activity.hashCode(), new WeakReference<>(activity));

        if (activityRefs.size() == 1) {
            // First activity: keep listening to screen events, resubscribing if they were released.
            cancelMessage(MESSAGE_RELEASE_SCREEN_EVENTS);

            if (screenDisposable == null) {
                if (Log.isLoggable(SessionTracker.TAG, Log.DEBUG)) {
                }
                screenDisposable = screenEvents.subscribe();
            }
        }

        publishActivityState(activity, CREATED);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
        if (startedActivityCount == 1) {
            // If the stop before this start was a configuration change, foreground was never
            // cleared, so it is left as it is.
            if (!changingConfigurations) {
                foreground = true;
            }
        }

        publishActivityState(activity, STARTED);

        // Reset here so the flag covers only the single stop/start pair of one configuration
        // change.
        changingConfigurations = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivityCount++;

        // This is null if the activity was not recorded in onActivityCreated, for example one
        // created before init registered the callbacks.
        resumedActivity = activityRefs.get(Integer.valueOf(activity.hashCode()));

        // Every resume tries to start or continue the session, and changeState refuses while the
        // device is locked or non-interactive.
        changeState(STARTED);

        publishActivityState(activity, RESUMED);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedActivityCount--;
        // Clamped at zero so that unmatched pause callbacks cannot drive the count negative.
        // onActivityStopped does the same for the started count.
        if (resumedActivityCount < 0) {
            resumedActivityCount = 0;
        }

        resumedActivity = null;

        publishActivityState(activity, PAUSED);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
        if (startedActivityCount < 0) {
            startedActivityCount = 0;
        }

        changingConfigurations = activity.isChangingConfigurations();
        // The session pauses only when the last started activity stops for a reason other than a
        // configuration change. Rotating the only activity leaves both foreground and the session
        // untouched.
        if (startedActivityCount == 0 && !changingConfigurations) {
            foreground = false;

            changeState(PAUSED);
        }

        publishActivityState(activity, STOPPED);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityRefs.remove(Integer.valueOf(activity.hashCode()));

        // The 5000 ms delay gives a recreated activity time to arrive. onActivityCreated cancels
        // the release when the map becomes non-empty again.
        if (activityRefs.size() == 0) {
            // No activities left: release the screen event subscription after a delay.
            scheduleMessage(MESSAGE_RELEASE_SCREEN_EVENTS, 5000);
        }

        publishActivityState(activity, DESTROYED);
    }
}
