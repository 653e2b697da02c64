/*
 * Static entry point that accepts the first started BrivirelSdkBuilder and sends events and user
 * properties through a DeferredSdkLogger. Until init runs, config listeners are queued. init
 * notifies them with the builder, then starts observers on stored preferences, the event store and
 * session state. DeferredSdkLogger registers itself as a config listener, so events logged before
 * init are cached and replayed once the analytics receiver exists.
 */
package com.brivirel.android;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.brivirel.android.tracking.filter.EventFilter;
import com.brivirel.android.tracking.filter.ProviderId;
import com.brivirel.android.event.db.EventStore;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.brivirel.android.event.AppEvent;
import com.brivirel.android.event.AppEventListener;
import com.brivirel.android.event.EventReceiver;
import com.brivirel.android.event.orientation.OrientationTracker;
import com.brivirel.android.event.permission.PermissionEventTracker;
import com.brivirel.android.event.common.CommonPreferences;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressLint("CheckResult")
@Keep
public final class BrivirelSdk {

    public final static io.reactivex.subjects.BehaviorSubject<Boolean> brazeInitialized = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    /**
     * After init this becomes an immutable empty list, which works because addConfigListener then
     * calls listeners directly instead of adding them.
     */
    private static List<ConfigListener> sConfigListeners = new CopyOnWriteArrayList<>();

    private static BrivirelSdkBuilder sConfig;

    /**
     * Created during static initialization; its constructor calls addConfigListener, so it is the
     * first listener queued.
     */
    private static EventReceiver sEventsLogger = new DeferredSdkLogger();

    private BrivirelSdk() {
    }

    static void addConfigListener(ConfigListener listener) {
        synchronized (BrivirelSdk.class) {
            // Before init the listener waits in the list, and afterwards it is called at once with
            // the stored builder, so each listener sees the config exactly once.
            if (sConfig == null) {
                sConfigListeners.add(listener);
            } else {
                listener.onConfigChanged(sConfig);
            }
        }
    }

    public static BrivirelSdkBuilder forApp(Application application) {
        return new BrivirelSdkBuilder(application);
    }

    static void init(BrivirelSdkBuilder config) {
        synchronized (BrivirelSdk.class) {
            // A second init leaves the first config and its observers in place, so nothing is
            // subscribed twice.
            if (sConfig == null) {
                sConfig = config;
                // Listeners run before the observers start, so the deferred logger already has its
                // delegate when installer and subscription values arrive as user properties.
                notifyConfigListeners(config);
                sConfigListeners = Collections.emptyList();

                Application app = config.getApplication();
                observeInstallerPackage(app);
                observeSubscriptionStatus(app);
                initStateManager(app);
                observeSessionState(app, config.getSessionId());
            }
        }
    }

    private static void initStateManager(Context appContext) {
        EventStore.getInstance().init(appContext);
    }

    public static void logEvent(AppEvent event) {
        // The event is handed the deferred logger, which caches whatever reaches it before init.
        event.register(sEventsLogger);
    }

    private static void notifyConfigListeners(BrivirelSdkBuilder config) {
        for (ConfigListener listener : sConfigListeners) {
            listener.onConfigChanged(config);
        }
    }

    private static void observeInstallerPackage(Context appContext) {
        // Non-empty values from this preference's observable become the Installer user property.
        CommonPreferences.getInstance(appContext).getStoredString4().asObservable()
                .filter(NonEmptyStringPredicate.instance)
                .subscribe(InstallerPropertyConsumer.instance);
    }

    private static void observeSessionState(Context appContext, String source) {
        PermissionEventTracker permissionEventTracker = new PermissionEventTracker(appContext);
        OrientationTracker orientationTracker = new OrientationTracker(appContext);

        SessionTracker sessionTracker = SessionTracker.getInstance();
        // Example: if the state is already 101, skip(0) lets the injected 101 through, so
        // SessionEventConsumer logs session properties at once. Any other state gives skip(1),
        // which drops it.
        sessionTracker.getStateObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .startWith(101)
                .skip(sessionTracker.getState() == 101 ? 0L : 1L)
                .subscribe(new SessionEventConsumer(permissionEventTracker, orientationTracker, source));
    }

    private static void observeSubscriptionStatus(Context appContext) {
        // Each value from this preference's observable is set as the Subscription Status user
        // property.
        CommonPreferences.getInstance(appContext).getStoredString3("Free").asObservable().subscribe(SubscriptionStatusConsumer.instance);
    }

    public static void registerEventInterceptor(AppEventListener eventLogger) {
        // Interceptors registered before init are cached by the deferred logger and attached once
        // it is configured.
        sEventsLogger.onDevEvent(eventLogger);
    }

    private static void saveLdTrackIdToPreferences(Context app, String ldTrackId) {
        if (ldTrackId == null) {
            ldTrackId = "";
        }
        CommonPreferences.getInstance(app).getStoredString2().set(ldTrackId);
    }

    public static void setUserProperty(String key, String value) {
        sEventsLogger.onAttribute(key, value);
    }

    public static void updateEventRegistery(ProviderId providerId, EventFilter eventRegistry) {
        // The filter is added to the builder at once if init has run, or otherwise when init
        // notifies the queued listeners.
        addConfigListener(new EventRegistryConfigListener(providerId, eventRegistry));
    }
}
