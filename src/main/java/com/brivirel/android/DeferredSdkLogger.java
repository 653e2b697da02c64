/*
 * Event receiver that caches events, interceptors and user properties until BrivirelSdk is
 * configured. It then builds the real receiver with AnalyticsFactory and replays the cache into
 * it. Every public call and the replay hold this object's lock, so nothing slips between the cache
 * and the delegate.
 */
package com.brivirel.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.brivirel.android.tracking.AnalyticsFactory;
import com.brivirel.android.event.AppEvent;
import com.brivirel.android.event.AppEventListener;
import com.brivirel.android.event.EventReceiver;

final class DeferredSdkLogger implements EventReceiver {

    /**
     * Null until onConfigured runs; whether it is null decides if each call is cached or
     * forwarded.
     */
    private EventReceiver delegate;

    private List<AppEventListener> pendingInterceptors = new ArrayList<>();

    private List<UserProperty> pendingUserProperties = new ArrayList<>();

    private List<AppEvent> pendingEvents = new ArrayList<>();

    DeferredSdkLogger() {
        DeferredSdkLogger self = this;
        // Registers during construction, so a logger built before init waits in BrivirelSdk's
        // listener queue.
        BrivirelSdk.addConfigListener(cfg -> self.onConfigured(cfg));
    }

    private void onConfigured(BrivirelSdkBuilder config) {
        synchronized (this) {
            delegate = AnalyticsFactory.create(config);

            // Interceptors are attached first, then user properties, then events, so interceptors
            // are in place before any cached event is replayed.
            attachInterceptors(delegate);

            // Each cache becomes an immutable empty list after replay; with delegate now non-null,
            // no later call adds to it.
            pendingInterceptors = Collections.emptyList();

            setPendingUserProperties(delegate);
            pendingUserProperties = Collections.emptyList();

            logPendingEvents(delegate);
            pendingEvents = Collections.emptyList();
        }
    }

    private void attachInterceptors(EventReceiver receiver) {
        for (AppEventListener interceptor : pendingInterceptors) {
            timber.log.Timber.i("Attach interceptor %s", interceptor);
            receiver.onDevEvent(interceptor);
        }
    }

    private void logPendingEvents(EventReceiver receiver) {
        for (AppEvent event : pendingEvents) {
            timber.log.Timber.i("Log event %s", event);
            receiver.onAppEvent(event);
        }
    }

    private void setPendingUserProperties(EventReceiver receiver) {
        for (UserProperty property : pendingUserProperties) {
            timber.log.Timber.i("Set user property %s=%s", property.key, property.value);
            receiver.onAttribute(property.key, property.value);
        }
    }

    @Override
    public void onAppEvent(AppEvent event) {
        synchronized (this) {
            // Example: two events logged before init are held here and delivered in their original
            // order by logPendingEvents.
            if (delegate == null) {
                timber.log.Timber.i("Cache event %s", event);
                pendingEvents.add(event);
            } else {
                timber.log.Timber.i("Log event %s", event);
                delegate.onAppEvent(event);
            }
        }
    }

    @Override
    public void onDevEvent(AppEventListener eventLogger) {
        synchronized (this) {
            if (delegate == null) {
                timber.log.Timber.i("Cache interceptor %s", eventLogger);
                pendingInterceptors.add(eventLogger);
            } else {
                timber.log.Timber.i("Attach interceptor %s", eventLogger);
                delegate.onDevEvent(eventLogger);
            }
        }
    }

    @Override
    public synchronized void onAttribute(String key, String value) {
        if (delegate == null) {
            timber.log.Timber.i("Cache user property %s=%s", key, value);
            pendingUserProperties.add(new UserProperty(key, value));
        } else {
            timber.log.Timber.i("Set user property %s=%s", key, value);
            delegate.onAttribute(key, value);
        }
    }

    private static final class UserProperty {
        public final String key;
        public final String value;

        private UserProperty(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
