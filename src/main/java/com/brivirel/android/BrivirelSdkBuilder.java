/*
 * Fluent builder that holds the application, per-provider event filters and Adjust tokens read by
 * BrivirelSdk.init and its config listeners.
 */
package com.brivirel.android;

import android.app.Application;

import com.brivirel.android.tracking.filter.EventFilter;
import com.brivirel.android.tracking.filter.FilterRegistry;
import com.brivirel.android.tracking.filter.ProviderId;

/**
 * Collects settings for BrivirelSdk. start() hands this instance to init, and only the first started
 * builder takes effect.
 */
public class BrivirelSdkBuilder {

    private Application application;
    /**
     * Filled by addEventRegistry, including from EventRegistryConfigListener while init notifies
     * listeners.
     */
    private FilterRegistry eventRegistry = new FilterRegistry();
    private String source;
    private String sessionId;
    private String ldTrackId;

    BrivirelSdkBuilder(Application application) {
        this.application = application;
    }

    /**
     * Returns this builder so calls chain; what happens for a provider id already present is up to
     * FilterRegistry.setFilter.
     */
    public BrivirelSdkBuilder addEventRegistry(ProviderId providerId, EventFilter registry) {
        eventRegistry.setFilter(providerId, registry);
        return this;
    }

    public BrivirelSdkBuilder setSource(String adjustEventToken) {
        source = adjustEventToken;
        return this;
    }

    public String getSource() {
        return source;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * init passes this value as the source for SessionEventConsumer, which tracks it as an Adjust
     * event at session start.
     */
    public BrivirelSdkBuilder setSessionId(String adjustSessionId) {
        sessionId = adjustSessionId;
        return this;
    }

    public BrivirelSdkBuilder setLdTrackId(String ldTrackId) {
        this.ldTrackId = ldTrackId;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public FilterRegistry getEventRegistry() {
        return eventRegistry;
    }

    public String getLdTrackId() {
        return ldTrackId;
    }

    public void start() {
        BrivirelSdk.init(this);
    }
}
